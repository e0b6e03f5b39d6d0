/*
 * Binds a Group item to a card that shows its message. Card taps go to onClick and action-button
 * taps go to onLearnMoreClick.
 */
package net.jalvivia.android.socialevents.list.view

import android.view.View
import net.jalvivia.android.socialevents.list.databinding.EventCardBinding
import net.jalvivia.android.socialevents.list.presentation.UpcomingViewData

class GroupViewHolder(
    itemView: View,
    private val onClick: (UpcomingViewData.Group) -> Unit,
    private val onLearnMoreClick: (UpcomingViewData.Group) -> Unit
) : SocialEventViewHolder(itemView) {
    private val binding = EventCardBinding.bind(itemView)

    fun bind(ugeCreation: UpcomingViewData.Group) {
        // Both listeners are set again on each bind, so a recycled holder acts on the item it
        // currently shows.
        binding.actionButton.setOnClickListener {
            onLearnMoreClick(ugeCreation)
        }
        binding.titleText.text = ugeCreation.message
        binding.cardView.setOnClickListener { onClick(ugeCreation) }
    }
}
