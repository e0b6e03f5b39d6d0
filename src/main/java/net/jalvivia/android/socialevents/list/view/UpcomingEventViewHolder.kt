/*
 * Binds an upcoming Event to a detailed card. It tints the accent views, loads and optionally
 * desaturates the background, fills the day, month, place, title, remaining places and both
 * prices, and toggles two chips. The strike-through on the old price is set once at construction.
 * Everything set in bind is assigned again on each call, so a recycled holder keeps no state from
 * its previous item.
 */
package net.jalvivia.android.socialevents.list.view

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import net.jalvivia.android.socialevents.list.databinding.EventItemBinding
import net.jalvivia.android.socialevents.list.presentation.UpcomingViewData

class UpcomingEventViewHolder(
    itemView: View,
    private val onClick: (UpcomingViewData.Event) -> Unit,
) : SocialEventViewHolder(itemView) {

    private val binding = EventItemBinding.bind(itemView)

    companion object {
        private val GRAYSCALE_FILTER =
            ColorMatrixColorFilter(
                ColorMatrix().apply { setSaturation(0f) }
            )
    }

    init {
        // Or-ing keeps the existing paint flags. This runs in init because it never varies per
        // item.
        binding.trailingText.paintFlags = binding.trailingText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    fun bind(event: UpcomingViewData.Event) {
        val context = itemView.context
        binding.cardView.setOnClickListener { onClick(event) }

        // Couleurs
        applyAccentColors(event.accentColorRes, event.accentLightColorRes)

        binding.cardView.clipToOutline = false

        // Image
        Glide.with(context)
            .load(event.backgroundUrl)
            .centerCrop()
            .into(binding.photoView)

        // The filter is reset to null for colored items, since the holder may last have shown a
        // grayscale one.
        binding.photoView.colorFilter = if (event.isBackgroundGrayscale) GRAYSCALE_FILTER else null

        // Content
        binding.titleText.text = event.day
        binding.dateText.text = event.month
        binding.infoText.text = event.place
        binding.statusText.text = event.title
        // The title color comes from its own resource, separate from the accent applied in
        // applyAccentColors.
        binding.statusText.setTextColor(ContextCompat.getColor(context, event.titleColorRes))
        binding.attendeesText.text = event.remainingPlaces
        binding.distanceText.text = event.price
        binding.trailingText.text = event.priceBeforeDiscount

        // Chips
        binding.chip.visibility = if (event.chip != null) View.VISIBLE else View.GONE
        binding.chip.text = event.chip
        // Only the second chip's visibility depends on the item; its colors come from
        // applyAccentColors.
        binding.secondChip.visibility = if (event.isDisplayChipPartner) View.VISIBLE else View.GONE

    }

    /**
     * Resolves the accent color once and applies it to three text views, the text of both chips
     * and the icon. Both chips use the light variant as their background. Both ids must be color
     * resources, or the lookup throws.
     */
    private fun applyAccentColors(accentColorRes: Int, accentLightColorRes: Int) {
        val context = itemView.context
        val color = ContextCompat.getColor(context, accentColorRes)
        binding.infoText.setTextColor(color)
        binding.attendeesText.setTextColor(color)
        binding.distanceText.setTextColor(color)
        binding.chip.apply {
            setChipBackgroundColorResource(accentLightColorRes)
            setTextColor(color)
        }
        binding.secondChip.apply {
            setChipBackgroundColorResource(accentLightColorRes)
            setTextColor(color)
        }
        binding.imageView.setColorFilter(color)
    }
}
