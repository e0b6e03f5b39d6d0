/*
 * Tells DiffUtil that two deal-breaker options are the same row when their keys match, and that
 * the row must be rebound unless the options are equal.
 */
package net.jalvivia.android.app.screen.adapters.profile

import androidx.recyclerview.widget.DiffUtil
import net.jalvivia.android.app.format.Option

class DealBreakerDiffCallback : DiffUtil.ItemCallback<Option>() {

    override fun areItemsTheSame(oldItem: Option, newItem: Option): Boolean {
        return oldItem.key == newItem.key
    }

    override fun areContentsTheSame(oldItem: Option, newItem: Option): Boolean {
        return oldItem == newItem
    }

}
