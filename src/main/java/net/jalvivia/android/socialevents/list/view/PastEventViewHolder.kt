/*
 * Binds a RegisteredEventViewData to a chip card. It wires the tap, loads the background with
 * Glide, optionally desaturates it, fills four text fields, shows or hides a tinted chip and
 * resizes the card through applyCardSize. The grayscale filter sits in the companion object, so
 * every holder shares one instance.
 */
package net.jalvivia.android.socialevents.list.view

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.jalvivia.android.socialevents.list.databinding.EventChipCardBinding
import net.jalvivia.android.socialevents.list.presentation.RegisteredEventViewData

class PastEventViewHolder(
    itemView: View,
    private val onClick: (RegisteredEventViewData) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val binding = EventChipCardBinding.bind(itemView)

    companion object {
        // Saturation 0 maps each pixel to its luminance, which renders the photo in grayscale.
        private val GRAYSCALE_FILTER = ColorMatrixColorFilter(
            ColorMatrix().apply { setSaturation(0f) }
        )
    }

    fun bind(event: RegisteredEventViewData) {
        val context = itemView.context

        binding.cardView.setOnClickListener { onClick(event) }

        // Image
        Glide.with(context)
            .load(event.backgroundUrl)
            .centerCrop()
            .into(binding.photoView)

        // The filter is set to null in the other case because a recycled holder may still carry it
        // from a grayscale item.
        binding.photoView.colorFilter = if (event.isBackgroundGrayscale) GRAYSCALE_FILTER else null

        // Content
        binding.titleText.text = event.day
        // The views get different fields than in EventViewHolder: the title view shows the day and
        // the trailing view shows the title.
        binding.dateText.text = event.month
        binding.statusText.text = event.place
        binding.trailingText.text = event.title

        // Chip (conditionnel)
        binding.chip.visibility = if (event.chip != null) View.VISIBLE else View.GONE
        // When chip is null, the text is cleared and the view is gone. The accent colors are still
        // applied, so both ids must be valid color resources or the lookup throws.
        binding.chip.text = event.chip
        binding.chip.apply {
            setChipBackgroundColorResource(event.accentLightColorRes)
            setTextColor(ContextCompat.getColor(context, event.accentColorRes))
        }

        binding.cardView.applyCardSize()
    }
}
