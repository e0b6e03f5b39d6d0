/*
 * Shows large promotions as text cards in a RecyclerView, and compares submitted lists by plain
 * equality of items. Each holder inflates the text-card layout once and keeps one view binding for
 * it. On every bind the adapter fills the card from the item and sends taps anywhere on the card
 * to the click callback given at construction.
 */
package net.jalvivia.android.discover.promotions.large

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.discover.promotions.PromotionLayouts
import net.jalvivia.android.discover.promotions.databinding.PromotionTextCardBinding
import net.jalvivia.android.discover.promotions.large.presentation.LargePromotionViewData

internal class LargePromotionAdapter(
    private val onPromotionClick: (LargePromotionViewData) -> Unit
) : ListAdapter<LargePromotionViewData, LargePromotionAdapter.PromotionViewHolder>(
    object : DiffUtil.ItemCallback<LargePromotionViewData>() {
        /**
         * Item identity is full equality here, so when any field changes, DiffUtil treats the
         * entry as one item removed and another inserted rather than as an item updated in place.
         */
        override fun areItemsTheSame(
            oldItem: LargePromotionViewData,
            newItem: LargePromotionViewData
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: LargePromotionViewData,
            newItem: LargePromotionViewData
        ): Boolean = oldItem == newItem
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionViewHolder {
        return PromotionViewHolder(parent)
    }

    override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) {
        val promotion = getItem(position)
        holder.bind(promotion)
        // The listener is set again on every bind, so a recycled view reports the item it shows
        // now; the lambda captures the bound item rather than looking it up by position when
        // clicked.
        holder.itemView.setOnClickListener { onPromotionClick(promotion) }
    }

    class PromotionViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(PromotionLayouts.textCard, parent, false)
    ) {
        /**
         * The binding is created once per holder and reused each time the holder is rebound to a
         * different item.
         */
        private val binding = PromotionTextCardBinding.bind(itemView)

        fun bind(promotion: LargePromotionViewData) {
            binding.title.setText(promotion.description)
            binding.subtitle.setText(promotion.subtitle)
            binding.detail.setText(promotion.title)
            // A null image is passed on as resource id 0.
            binding.image.setImageResource(promotion.image ?: 0)
        }
    }
}
