/*
 * Feeds a list of EventViewData into a RecyclerView. ListAdapter diffs each submitted list with
 * EventDiffCallback, creates a simple-card holder for each slot it needs, and binds the item at
 * each position. Card taps go to the constructor's callback.
 */
package net.jalvivia.android.socialevents.list.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import net.jalvivia.android.socialevents.list.LayoutIds
import net.jalvivia.android.socialevents.list.presentation.EventViewData

class EventAdapter(
    private val onClick: (EventViewData) -> Unit
) : ListAdapter<EventViewData, EventViewHolder>(EventDiffCallback) {
    /**
     * Items are the same entry when their ids match. A matched pair is unchanged only when equals
     * holds, so a change in any other field rebinds that row in place.
     */
    object EventDiffCallback: DiffUtil.ItemCallback<EventViewData>() {
        override fun areContentsTheSame(oldItem: EventViewData, newItem: EventViewData): Boolean = oldItem == newItem
        override fun areItemsTheSame(oldItem: EventViewData, newItem: EventViewData): Boolean = oldItem.id == newItem.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The view is inflated against the parent but not attached, so it gets the parent's layout
        // params that applyCardSize later casts.
        val view = layoutInflater.inflate(LayoutIds.eventCardSimple, parent, false)
        return EventViewHolder(view, onClick)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val event = getItem(position)
        holder.bind(event)
    }
}
