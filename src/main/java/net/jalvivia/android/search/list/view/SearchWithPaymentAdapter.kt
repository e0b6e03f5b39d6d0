/*
 * Shows search results that mix member, text and payment rows, diffed with SearchDiffCallback.
 * Each SearchItem subtype maps to its own view type. onCreateViewHolder builds the matching
 * holder, and onBindViewHolder fills it and wires clicks to the member listener or to
 * paymentListener.
 */
package net.jalvivia.android.search.list.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.members.list.common.ui.MemberListener
import net.jalvivia.android.search.list.presentation.SearchItem
import net.jalvivia.android.search.monetization.view.MonetizationViewHolder

/**
 * Adapter for search results with member, text and payment items.
 */
class SearchWithPaymentAdapter
    (
    private val memberListener: MemberListener,
    private val paymentListener: () -> Unit
) : ListAdapter<SearchItem, RecyclerView.ViewHolder>(SearchDiffCallback()){

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            holder is MemberItemViewHolder && item is SearchItem.Member -> {
                // Binds the data first and then assigns the listener on the member view, so a
                // recycled row picks up this adapter's listener.
                holder.memberView.bind(item.member)
                holder.memberView.memberListener = memberListener
            }
            // Matched on the holder type alone, since payment rows need no item data; only the
            // click action is attached.
            holder is MonetizationViewHolder -> {
                holder.itemView.setOnClickListener(this::onPaymentClick)
            }
            item is SearchItem.Text && holder is TextViewHolder -> {
                holder.bindText(item.text)
            }
        }
    }

    private fun onPaymentClick(view: View){
        // The clicked view is ignored; every payment row triggers the same callback.
        paymentListener()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            itemTypeText -> TextViewHolder(parent)
            itemTypePayment -> MonetizationViewHolder(parent)
            else -> MemberItemViewHolder(parent)
        }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SearchItem.Member -> itemTypeProfile
            is SearchItem.Text -> itemTypeText
            is SearchItem.Payment -> itemTypePayment
        }
    }

    companion object {
        private const val itemTypeProfile = 0
        private const val itemTypeText = 1
        private const val itemTypePayment = 2
    }

}
