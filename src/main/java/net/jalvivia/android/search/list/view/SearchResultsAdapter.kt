/*
 * Shows a search result list of member and text items, diffed with SearchDiffCallback.
 * getItemViewType maps member items to 0 and text items to 1. onCreateViewHolder makes a
 * TextViewHolder for type 1 and a MemberViewHolder for any other type. onBindViewHolder binds only
 * when the item and holder types agree.
 */
package net.jalvivia.android.search.list.view

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.members.list.common.ui.MemberListener
import net.jalvivia.android.search.list.presentation.SearchItem

class SearchResultsAdapter(
    private val memberListener: MemberListener
) : ListAdapter<SearchItem, RecyclerView.ViewHolder>(SearchDiffCallback()) {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // If an item and holder pair does not match, neither branch runs and the row keeps
        // whatever it showed before.
        when {
            item is SearchItem.Member && holder is MemberViewHolder -> {
                holder.bind(item.member, memberListener)
            }
            item is SearchItem.Text && holder is TextViewHolder -> {
                holder.bindText(item.text)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == itemTypeText) {
            TextViewHolder(parent)
        } else {
            MemberViewHolder(parent)
        }

    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is SearchItem.Text -> itemTypeText
            is SearchItem.Member -> itemTypeMember
            else -> throw IllegalArgumentException("Item class not supported: ${item::class.java}")
        }
    }

    companion object {
        private const val itemTypeMember = 0
        private const val itemTypeText = 1
    }

}
