/*
 * Provides a list row for a member profile that draws through the shared SimpleMemberView. The row
 * layout is inflated against the parent but not attached, because RecyclerView attaches it itself.
 * SearchWithPaymentAdapter binds data and the click listener through memberView.
 */
package net.jalvivia.android.search.list.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.jalvivia.android.members.list.common.ui.SimpleMemberView
import net.jalvivia.android.members.list.MemberListLayouts

/**
 * View holder for profiles.
 *
 * @see [SearchWithPaymentAdapter.onCreateViewHolder]
 */
class MemberItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(MemberListLayouts.listLayoutItem, parent, false)
) {

    /**
     * The Glide request manager is scoped to the item view, so image loads follow that view's
     * lifecycle.
     */
    val memberView = SimpleMemberView(itemView, Glide.with(itemView))
}
