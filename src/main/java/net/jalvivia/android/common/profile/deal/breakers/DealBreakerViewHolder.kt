/*
 * Binds one deal-breaker item to a row inflated from the breaker layout, whose root must be a Chip
 * or bind throws ClassCastException; the chip is always shown checked and colored by the highlight
 * flag.
 */
package net.jalvivia.android.common.profile.deal.breakers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import net.jalvivia.android.common.profile.deal.breakers.format.DealBreakerItem

class DealBreakerViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(DealBreakerLayoutId.breakerLayout, parent, false)
) {
    fun bind(item: DealBreakerItem) {
        (itemView as Chip).apply {
            // resId serves as both the view id and the chip icon, so items sharing a resId share a
            // view id too.
            id = item.resId
            text = item.title
            setChipIconResource(item.resId)
            isChecked = true
            // Both branches set text, background, stroke and icon tint, so a recycled holder never
            // keeps the previous item's colors; highlighted chips use the background color as
            // stroke, blending the border away.
            if (item.isHighlighted) {
                setTextColor(ContextCompat.getColor(context, DealBreakerColors.highlightedText))
                setChipBackgroundColorResource(DealBreakerColors.highlightedBackground)
                setChipStrokeColorResource(DealBreakerColors.highlightedBackground)
                setChipIconTintResource(DealBreakerColors.highlightedText)
            } else {
                setTextColor(ContextCompat.getColor(context, DealBreakerColors.defaultText))
                setChipBackgroundColorResource(DealBreakerColors.defaultBackground)
                setChipStrokeColorResource(DealBreakerColors.defaultStroke)
                setChipIconTintResource(DealBreakerColors.defaultText)
            }
        }
    }
}
