/*
 * Binds a Meetup item to a compact card. bind sets no text; it only sends card taps to onClick and
 * action-button taps to onLearnMoreClick.
 */
package net.jalvivia.android.socialevents.list.view

import android.view.View
import net.jalvivia.android.socialevents.list.databinding.EventCardCompactBinding
import net.jalvivia.android.socialevents.list.presentation.UpcomingViewData

class MeetupViewHolder(
    itemView: View,
    private val onClick: (UpcomingViewData.Meetup) -> Unit,
    private val onLearnMoreClick: (UpcomingViewData.Meetup) -> Unit
) : SocialEventViewHolder(itemView) {
    private val binding = EventCardCompactBinding.bind(itemView)

    /**
     * Both lambdas capture the item, so rebinding a recycled holder points them at the new item.
     */
    fun bind(ugeList: UpcomingViewData.Meetup) {
        binding.actionButton.setOnClickListener {
            onLearnMoreClick(ugeList)
        }
        binding.cardView.setOnClickListener { onClick(ugeList) }
    }
}
