/*
 * Shows a list that is always replaced whole. Each submit swaps the list and redraws every row.
 * Member rows reuse the member list kit's card holder and receive the adapter's listener. Label
 * rows use this package's MemberViewHolder.
 */
package net.jalvivia.android.live.audio.room.participants.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.jalvivia.android.live.audio.room.participants.presentation.MemberItemViewState
import net.jalvivia.android.members.list.R
import net.jalvivia.android.members.list.common.ui.MemberListener
import net.jalvivia.android.members.list.common.ui.MemberViewHolder as MemberCardViewHolder

/**
 * The participants grid: member cards of the member list kit (view type 0, one column each) and
 * group labels (type 1, a whole row).
 */
class MemberListAdapter(private val listener: MemberListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's list object itself. Changing it afterwards without calling submitMembers
     * again leaves the shown rows stale.
     */
    private var items: List<MemberItemViewState> = emptyList()

    fun submitMembers(members: List<MemberItemViewState>) {
        items = members
        // No diff is computed, so every row is rebound even when only one changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The 0/1 pairing here must match onCreateViewHolder and onBindViewHolder, whose casts depend
     * on it.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is MemberItemViewState.Member) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) {
            // Inflated with attachToParent false, because RecyclerView attaches holder views
            // itself.
            MemberCardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.member_list_item, parent, false), Glide.with(parent.context))
        } else {
            MemberViewHolder(parent)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is MemberItemViewState.Member -> (holder as MemberCardViewHolder).memberView.also {
                it.bind(item.member)
                // The listener is set again on every bind because holders are recycled between
                // positions.
                it.memberListener = listener
            }
            is MemberItemViewState.Item -> (holder as MemberViewHolder).bindViewData(item)
        }
    }
}
