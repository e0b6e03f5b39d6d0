/*
 * Tells DiffUtil how hub rows compare: saved search rows match by savedSearchId and compare by
 * full equality, and other items by equality alone. A changed saved search row hands over the old
 * item as payload, which the adapter uses to rebind with animation.
 */
package net.jalvivia.android.search.hub.view

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import net.jalvivia.android.search.hub.presentation.HubItem
import net.jalvivia.android.search.hub.presentation.SavedSearchViewData

internal class HubItemDiffCallback : DiffUtil.ItemCallback<HubItem>() {

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: HubItem, newItem: HubItem): Boolean = when {
        oldItem is SavedSearchViewData && newItem is SavedSearchViewData -> oldItem == newItem
        else -> areItemsTheSame(oldItem, newItem)
    }

    override fun areItemsTheSame(oldItem: HubItem, newItem: HubItem): Boolean = when {
        oldItem is SavedSearchViewData && newItem is SavedSearchViewData -> newItem.savedSearchId == oldItem.savedSearchId
        else -> oldItem == newItem
    }

    /**
     * Equal items and mixed types return null, so they fall back to a full rebind.
     */
    override fun getChangePayload(oldItem: HubItem, newItem: HubItem): SavedSearchViewData? = when {
        oldItem == newItem -> null
        oldItem is SavedSearchViewData && newItem is SavedSearchViewData -> oldItem
        else -> null
    }
}
