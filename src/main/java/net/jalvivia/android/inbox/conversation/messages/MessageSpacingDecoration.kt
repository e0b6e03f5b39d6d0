/*
 * Sets the bottom gap under each message row. Two adjacent invitation messages from the same
 * sender get sameSenderSpacing, and any other pair gets defaultSpacing.
 */
package net.jalvivia.android.inbox.conversation.messages

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.inbox.messages.presentation.InvitationMessageViewData

class MessageSpacingDecoration(
    private val sameSenderSpacing: Int,
    private val defaultSpacing: Int
) : RecyclerView.ItemDecoration() {

    /**
     * The parent's adapter must be a MessagesAdapter, or the cast throws.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as MessagesAdapter
        val currentItem = adapter.getItemAt(position)
        // The neighbour is position - 1. For the first row, or a detached view whose position is
        // -1, getItemAt returns null and defaultSpacing applies.
        val nextItem = adapter.getItemAt(position - 1)
        outRect.bottom = if (
            currentItem is InvitationMessageViewData &&
            nextItem is InvitationMessageViewData
        ) if (currentItem.from == nextItem.from) sameSenderSpacing else defaultSpacing
        else defaultSpacing
    }
}
