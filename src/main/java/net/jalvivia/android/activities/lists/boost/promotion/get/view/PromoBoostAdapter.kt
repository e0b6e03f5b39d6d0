/*
 * Shows promotion states in a RecyclerView, diffing each submitted list by equality and handing
 * every item to a PromoBoostViewHolder together with the shared listener.
 */
package net.jalvivia.android.activities.lists.boost.promotion.get.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import net.jalvivia.android.activities.lists.boost.promotion.BoostPromotionListener
import net.jalvivia.android.activities.lists.boost.promotion.PromotionLayoutId
import net.jalvivia.android.activities.lists.boost.promotion.get.PromoBoostState

/**
 * Identity and contents are both judged by equals, so a changed state counts as a different item
 * and is removed and inserted rather than rebound in place.
 */
private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PromoBoostState>() {
    override fun areItemsTheSame(oldItem: PromoBoostState, newItem: PromoBoostState): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: PromoBoostState, newItem: PromoBoostState): Boolean =
        oldItem == newItem
}

class PromoBoostAdapter(private val listener: BoostPromotionListener) :
    ListAdapter<PromoBoostState, PromoBoostViewHolder>(DIFF_CALLBACK) {

    // every promotion card uses the same view type
    override fun getItemViewType(position: Int): Int {
        return 2
    }

    override fun onBindViewHolder(holder: PromoBoostViewHolder, position: Int) {
        val promo = getItem(position)
        // The listener must be set before binding because bindState calls it during the bind
        // itself.
        holder.listener = listener
        holder.bindState(promo)
    }

    /**
     * The viewType is ignored because every item inflates the same promotion layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoBoostViewHolder =
        PromoBoostViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(PromotionLayoutId.layout, parent, false)
        )
}
