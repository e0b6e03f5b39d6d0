/*
 * Adapts a diffed list of member view models to rows inflated from member_list_item. Each created
 * holder gets the shared Glide RequestManager, and each bind pushes the item and the shared
 * listener into the holder's SimpleMemberView.
 */
package net.jalvivia.android.members.list.common.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.RequestManager
import net.jalvivia.android.members.list.R
import net.jalvivia.android.members.list.common.presenter.SimpleMemberViewModel

class MemberListAdapter(
    private val requestManager: RequestManager,
    private val memberListener: MemberListener
) : ListAdapter<SimpleMemberViewModel, MemberViewHolder>(MemberDiffCallback()) {

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val simpleMember: SimpleMemberViewModel = getItem(position)
        holder.memberView.bind(simpleMember)
        // Order is harmless here, because the click lambdas installed by bind read memberListener
        // only when tapped.
        holder.memberView.memberListener = memberListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        LayoutInflater
            .from(parent.context)
            .inflate(R.layout.member_list_item, parent, false)
            .let { view ->
                return MemberViewHolder(view, requestManager)
            }
    }
}
