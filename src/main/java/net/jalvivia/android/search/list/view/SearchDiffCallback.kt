/*
 * Decides how the search list diff matches old and new items.
 */
package net.jalvivia.android.search.list.view

import androidx.recyclerview.widget.DiffUtil
import net.jalvivia.android.search.list.presentation.SearchItem

class SearchDiffCallback : DiffUtil.ItemCallback<SearchItem>() {

    override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
        // Relies on equals. For data classes this compares every property, and any difference
        // triggers a rebind.
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
        // Member items are the same item when their member ids match. Any other kind is matched by
        // class alone, so an old Text item and a new Text item count as one item whose contents
        // are then compared.
        return if (oldItem is SearchItem.Member && newItem is SearchItem.Member) {
            newItem.member.id == oldItem.member.id
        } else {
            oldItem::class == newItem::class
        }
    }

}
