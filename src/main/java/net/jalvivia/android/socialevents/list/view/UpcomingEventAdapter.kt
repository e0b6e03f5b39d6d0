/*
 * Shows a mixed list of UpcomingViewData in one RecyclerView. getItemViewType maps each subtype to
 * a number, and onCreateViewHolder turns that number into a holder with its own layout.
 * onBindViewHolder then casts the item at that position back to the subtype the holder expects.
 * Both callbacks are shared by all holders, but Event holders only receive onClick.
 */
package net.jalvivia.android.socialevents.list.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import net.jalvivia.android.socialevents.list.LayoutIds
import net.jalvivia.android.socialevents.list.presentation.UpcomingViewData

class UpcomingEventAdapter(
    private val onClick: (UpcomingViewData) -> Unit,
    private val onLearnMoreClick: (UpcomingViewData) -> Unit,
) : ListAdapter<UpcomingViewData, SocialEventViewHolder>(UpcomingDiffCallback) {

    object UpcomingDiffCallback : DiffUtil.ItemCallback<UpcomingViewData>() {
        override fun areContentsTheSame(
            oldItem: UpcomingViewData,
            newItem: UpcomingViewData,
        ): Boolean = oldItem == newItem

        /**
         * Events match by eventId, while any Group matches any other Group and any Meetup matches
         * any other Meetup. So if one Group sits in both the old and new lists, a changed message
         * rebinds it in place. Items of different subtypes never match.
         */
        override fun areItemsTheSame(
            oldItem: UpcomingViewData,
            newItem: UpcomingViewData,
        ): Boolean = when {
            oldItem is UpcomingViewData.Event && newItem is UpcomingViewData.Event ->
                oldItem.eventId == newItem.eventId

            oldItem is UpcomingViewData.Group && newItem is UpcomingViewData.Group -> true
            oldItem is UpcomingViewData.Meetup && newItem is UpcomingViewData.Meetup -> true
            else -> false
        }
    }

    override fun getItemViewType(position: Int): Int {
        // These codes must agree with onCreateViewHolder: Event is 1, Meetup is 2 and Group is 3.
        // The when has no else, so it is exhaustive over UpcomingViewData, and a new subtype will
        // not compile here until it gets a code.
        return when (getItem(position)) {
            is UpcomingViewData.Event -> 1
            is UpcomingViewData.Group -> 3
            is UpcomingViewData.Meetup -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialEventViewHolder {
        return when (viewType) {
            1 -> UpcomingEventViewHolder(parent.inflate(LayoutIds.eventItem), onClick)
            2 -> MeetupViewHolder(
                parent.inflate(LayoutIds.eventCardCompact),
                onClick = onClick,
                onLearnMoreClick = onLearnMoreClick
            )

            3 -> GroupViewHolder(
                parent.inflate(LayoutIds.eventCard),
                onClick = onClick,
                onLearnMoreClick = onLearnMoreClick
            )

            else -> throw IllegalArgumentException("Unknown type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: SocialEventViewHolder, position: Int) {
        // Each cast holds because the holder was created for the view type of this same position.
        // A holder of any other kind is skipped.
        when (holder) {
            is UpcomingEventViewHolder -> holder.bind(getItem(position) as UpcomingViewData.Event)
            is GroupViewHolder -> holder.bind(getItem(position) as UpcomingViewData.Group)
            is MeetupViewHolder -> holder.bind(getItem(position) as UpcomingViewData.Meetup)
        }
    }
}


/**
 * Inflates without attaching, so the view gets this parent's layout params; RecyclerView attaches
 * the view itself.
 */
private fun ViewGroup.inflate(layoutId: Int): View {
    return LayoutInflater.from(context).inflate(layoutId, this, false)
}
