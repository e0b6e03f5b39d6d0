/*
 * Holds one simple event card. On each bind it rewires the tap, loads the background with Glide,
 * fills four text views and resizes the card through applyCardSize.
 */
package net.jalvivia.android.socialevents.list.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.jalvivia.android.socialevents.list.databinding.EventCardSimpleBinding
import net.jalvivia.android.socialevents.list.presentation.EventViewData

class EventViewHolder(
    itemView: View,
    private val onClick: (EventViewData) -> Unit
) : RecyclerView.ViewHolder(itemView) {
    private val binding = EventCardSimpleBinding.bind(itemView)

    fun bind(event: EventViewData) {
        // The listener is replaced on every bind, so a recycled holder reports the event it now
        // shows and not the previous one.
        binding.cardView.setOnClickListener { onClick(event) }
        Glide.with(itemView.context)
            .load(event.backgroundUrl)
            .centerCrop()
            .into(binding.photoView)

        binding.titleText.text = event.title
        binding.dateText.text = event.day
        binding.statusText.text = event.place
        binding.trailingText.text = event.month

        binding.cardView.applyCardSize()
    }
}
