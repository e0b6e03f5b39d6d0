package net.jalvivia.android.inbox.invitations.cards.profile.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts the given space above every message of the card but the first. */
internal class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = if (parent.getChildAdapterPosition(view) > 0) spacing else 0
    }
}
