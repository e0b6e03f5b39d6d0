/*
 * Provides a placeholder member row that shows the member image and forwards row clicks to a
 * MemberListener. The view binding is created once per holder, and bind can run again whenever
 * RecyclerView recycles the holder for another item.
 */
package net.jalvivia.android.search.list.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.jalvivia.android.members.list.common.presenter.SimpleMemberViewModel
import net.jalvivia.android.members.list.common.ui.MemberListener
import net.jalvivia.android.members.list.item.databinding.ListItemBinding
import net.jalvivia.android.search.list.ListLayouts

class MemberViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(ListLayouts.listLayoutPlaceholderMember, parent, false)
) {
    private val binding = ListItemBinding.bind(itemView)

    fun bind(item: SimpleMemberViewModel, memberListener: MemberListener) {
        // Shows item.placeholder until the image loads or when the image is missing, then renders
        // into the bound image view.
        Glide.with(itemView.context)
            .load(item.image)
            .placeholder(item.placeholder)
            .into(binding.image)

        // Each bind replaces the earlier click listener, so a recycled row never calls a listener
        // from a previous item.
        itemView.setOnClickListener { onItemClick(memberListener, it) }
    }

    private fun onItemClick(memberListener: MemberListener, view: View) {
        // The click carries no member data; the listener is only told that a row was clicked.
        memberListener.onMemberClick()
    }
}
