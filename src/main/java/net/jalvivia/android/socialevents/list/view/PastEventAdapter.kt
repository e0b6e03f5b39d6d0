/*
 * Drives a RecyclerView of RegisteredEventViewData shown as chip cards. ListAdapter diffs each
 * submitted list with PastEventDiffCallback, creates PastEventViewHolder from the eventChipCard
 * layout and binds the item at each position, passing taps to onClick.
 */
package net.jalvivia.android.socialevents.list.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import net.jalvivia.android.socialevents.list.LayoutIds
import net.jalvivia.android.socialevents.list.presentation.RegisteredEventViewData

class PastEventAdapter(
    private val onClick: (RegisteredEventViewData) -> Unit
) : ListAdapter<RegisteredEventViewData, PastEventViewHolder>(PastEventDiffCallback) {

    /**
     * Items are the same entry when their ids match. Their contents are unchanged only when equals
     * holds, so any other changed field triggers a rebind.
     */
    object PastEventDiffCallback : DiffUtil.ItemCallback<RegisteredEventViewData>() {
        override fun areContentsTheSame(
            oldItem: RegisteredEventViewData,
            newItem: RegisteredEventViewData
        ): Boolean = oldItem == newItem

        override fun areItemsTheSame(
            oldItem: RegisteredEventViewData,
            newItem: RegisteredEventViewData
        ): Boolean = oldItem.id == newItem.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PastEventViewHolder {
        // The view is inflated without attaching so that it receives the parent's layout params,
        // which applyCardSize later casts.
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.eventChipCard, parent, false)
        return PastEventViewHolder(view, onClick)
    }

    override fun onBindViewHolder(holder: PastEventViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
