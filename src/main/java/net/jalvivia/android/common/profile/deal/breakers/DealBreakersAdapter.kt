/*
 * Supplies deal-breaker items to DealBreakerViewHolder through ListAdapter, which diffs each
 * submitted list against the last one and dispatches only the changes. Items count as the same
 * entry when their resId matches and as unchanged when they compare equal, so an item whose other
 * fields change keeps its resId and is rebound in place.
 */
package net.jalvivia.android.common.profile.deal.breakers

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import net.jalvivia.android.common.profile.deal.breakers.format.DealBreakerItem

class DealBreakersAdapter : ListAdapter<DealBreakerItem, DealBreakerViewHolder>(
    object : DiffUtil.ItemCallback<DealBreakerItem>() {
        override fun areItemsTheSame(oldItem: DealBreakerItem, newItem: DealBreakerItem) =
            oldItem.resId == newItem.resId

        override fun areContentsTheSame(oldItem: DealBreakerItem, newItem: DealBreakerItem) =
            oldItem == newItem
    }
) {
    override fun onBindViewHolder(holder: DealBreakerViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealBreakerViewHolder =
        DealBreakerViewHolder(parent)
}
