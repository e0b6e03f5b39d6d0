/*
 * Shows one title row followed by member image rows. Each row's layout resource doubles as its
 * view type, so onCreateViewHolder inflates that resource directly. Position 0 is always the title
 * and member n sits at position n + 1. updateMembers replaces title and list together and redraws
 * everything.
 */
package net.jalvivia.android.members.list.common.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.members.list.R
import net.jalvivia.android.members.list.common.presenter.SimpleMemberViewModel

class TitledMemberListAdapter(
    private val memberListener: MemberListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only by updateMembers. Before that, the title row is bound with an empty title.
     */
    private var titleItem: String = ""
    /**
     * The adapter owns this list: updateMembers copies the caller's elements in, so later changes
     * to the caller's list are not seen.
     */
    private var members: MutableList<SimpleMemberViewModel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LayoutInflater.from(parent.context).inflate(viewType, parent, false).let {
            if (viewType == R.layout.member_list_title)
                TitleViewHolder(it)
            else
                MemberImageViewHolder(it)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Members are shifted by one for the title row; for example, position 3 binds members[2].
        if (position == 0 && holder is TitleViewHolder)
            holder.bindTitle(titleItem)
        else
            (holder as MemberImageViewHolder).bind(members[position - 1], memberListener)
    }

    // The first row is the title, members follow.
    override fun getItemCount(): Int =
        members.size + 1

    override fun getItemViewType(position: Int): Int =
        if (position == 0)
            R.layout.member_list_title
        else
            R.layout.member_list_image

    fun updateMembers(title: String, list: List<SimpleMemberViewModel>) {
        this.titleItem = title
        this.members.clear()
        this.members.addAll(list)
        // Redraws every row, since no per-item diff is computed.
        notifyDataSetChanged()
    }
}
