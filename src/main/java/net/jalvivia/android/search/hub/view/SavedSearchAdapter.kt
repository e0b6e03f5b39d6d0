/*
 * Shows the hub list by mapping each HubItem subtype to a view type, creating the matching view
 * holder and wiring clicks to one of seven listener interfaces. getItemViewType and
 * onCreateViewHolder must agree through the companion constants. Anything unmatched falls to
 * SAVED_SEARCH and a SavedSearchViewHolder. Lists are diffed by ListAdapter with
 * HubItemDiffCallback. When only a saved search row changes, the payload bind redraws it with
 * bindAnimated instead of a full bind.
 */
package net.jalvivia.android.search.hub.view

import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.design.extensions.getThemeColor
import net.jalvivia.android.search.hub.HubViewIds
import net.jalvivia.android.search.hub.presentation.CreateSavedSearchItem
import net.jalvivia.android.search.hub.presentation.ErrorItem
import net.jalvivia.android.search.hub.presentation.HubItem
import net.jalvivia.android.search.hub.presentation.MoreItem
import net.jalvivia.android.search.hub.presentation.PaymentItem
import net.jalvivia.android.search.hub.presentation.ProgressItem
import net.jalvivia.android.search.hub.presentation.ResultCountItem
import net.jalvivia.android.search.hub.presentation.SavedSearchViewData
import net.jalvivia.android.search.hub.presentation.SearchCriteriaViewData
import net.jalvivia.android.search.monetization.view.MonetizationViewHolder
import net.jalvivia.android.tracker.AppTracker

internal class SavedSearchAdapter(
    private val savedSearchListener: SavedSearchListener,
    private val searchCriteriaListener: SearchCriteriaListener,
    private val createSavedSearchListener: CreateSavedSearchListener,
    private val deleteSavedSearchListener: DeleteSavedSearchListener,
    private val errorListener: ErrorListener,
    private val moreListener: MoreListener,
    private val paymentListener: PaymentListener,
    private val appTracker: AppTracker
) : ListAdapter<HubItem, RecyclerView.ViewHolder>(HubItemDiffCallback()) {

    /**
     * The first three branches bind only when item and holder types agree; on a mismatch the
     * holder stays as it was. The later branches test only the item, since those rows carry no
     * data. Click listeners are set on every bind, replacing those left from the item a recycled
     * holder showed before. ProgressItem has no branch and gets no listener.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val hubItem = getItem(position)
        when {
            hubItem is ResultCountItem && holder is TitleViewHolder -> {
                holder.bindTitle(title = hubItem.text)
            }
            hubItem is SearchCriteriaViewData && holder is SearchCriteriaViewHolder -> {
                holder.bind(searchCriteria = hubItem)
                holder.itemView.setOnClickListener {
                    searchCriteriaListener.onSearchCriteriaOpen()
                }
            }
            hubItem is SavedSearchViewData && holder is SavedSearchViewHolder -> {
                // The trailing lambda is the row's delete action; it captures the item bound here,
                // so delete acts on that item.
                holder.bind(
                    title = hubItem.name,
                    subTitle = hubItem.newProfile,
                    textColor = holder.itemView.context.getThemeColor(hubItem.newProfileTextColor, hubItem.theme),
                    fontId = hubItem.newProfileTextFont,
                    membersPicture = hubItem.memberPictures
                ) { deleteSavedSearchListener.onDeleteSavedSearch(item = hubItem) }
                holder.itemView.setOnClickListener {
                    savedSearchListener.onSavedSearchClick(hubItem)
                }
            }
            hubItem is CreateSavedSearchItem -> {
                holder.itemView.setOnClickListener {
                    createSavedSearchListener.onCreateSavedSearch()
                }
            }
            hubItem is ErrorItem -> {
                holder.itemView.setOnClickListener {
                    errorListener.onError()
                }
            }
            // Only the more button reacts to taps, not the whole row.
            hubItem is MoreItem -> {
                holder.itemView.findViewById<Button>(HubViewIds.MORE_BUTTON).setOnClickListener {
                    moreListener.onLoadMore()
                }
            }
            hubItem is PaymentItem -> {
                holder.itemView.setOnClickListener {
                    paymentListener.onPayment()
                }
            }
        }
    }

    /**
     * The payload comes from HubItemDiffCallback.getChangePayload and is the previous item; only
     * the first payload is read.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val hubItem = getItem(position)
        val newSavedSearchViewData = payloads.getOrNull(0) as? SavedSearchViewData
        // The animated path needs the payload's id to match the current item. Otherwise super
        // handles it, which with RecyclerView's default does a full bind through the two-argument
        // onBindViewHolder.
        if (holder is SavedSearchViewHolder && newSavedSearchViewData != null && hubItem is SavedSearchViewData && newSavedSearchViewData.savedSearchId == hubItem.savedSearchId) {
            // Animates only when the row gains or loses member pictures. Previous null and current
            // [a, b] gives true. Previous [a] and current [b] gives false, and the row still shows
            // the current data.
            holder.bindAnimated(
                shouldAnimate = (newSavedSearchViewData.memberPictures.isNullOrEmpty() != hubItem.memberPictures.isNullOrEmpty()),
                title = hubItem.name,
                subTitle = hubItem.newProfile,
                textColor = holder.itemView.context.getThemeColor(hubItem.newProfileTextColor, hubItem.theme),
                fontId = hubItem.newProfileTextFont,
                membersPicture = hubItem.memberPictures
            ) { deleteSavedSearchListener.onDeleteSavedSearch(item = hubItem) }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Any unlisted view type, SAVED_SEARCH included, builds a SavedSearchViewHolder, which is the
     * only holder given appTracker.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        CREATE -> CreateSavedSearchViewHolder(parent)
        CRITERIA -> SearchCriteriaViewHolder(parent)
        RESULT -> TitleViewHolder(parent)
        PROGRESS -> ProgressViewHolder(parent)
        ERROR -> ErrorViewHolder(parent)
        MORE -> PlaceholderViewHolder(parent)
        PAYMENT -> MonetizationViewHolder(parent)
        else -> SavedSearchViewHolder(parent, appTracker)
    }

    /**
     * SavedSearchViewData and any other unlisted HubItem map to SAVED_SEARCH.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is CreateSavedSearchItem -> CREATE
        is ResultCountItem -> RESULT
        is SearchCriteriaViewData -> CRITERIA
        is ProgressItem -> PROGRESS
        is ErrorItem -> ERROR
        is MoreItem -> MORE
        is PaymentItem -> PAYMENT
        else -> SAVED_SEARCH
    }

    /**
     * Each listener takes one kind of row action; the adapter calls them only from click handlers
     * set during bind.
     */
    interface SearchCriteriaListener {

        fun onSearchCriteriaOpen()
    }

    interface SavedSearchListener {

        fun onSavedSearchClick(savedSearch: SavedSearchViewData)
    }

    interface CreateSavedSearchListener {

        fun onCreateSavedSearch()
    }

    interface DeleteSavedSearchListener {

        fun onDeleteSavedSearch(item: SavedSearchViewData)
    }

    interface ErrorListener {

        fun onError()
    }

    interface MoreListener {

        fun onLoadMore()
    }

    interface PaymentListener {

        fun onPayment()
    }

    /**
     * View type ids only need to be distinct; the same constants must be used in getItemViewType
     * and onCreateViewHolder.
     */
    companion object {
        private const val CREATE = 0
        private const val SAVED_SEARCH = 1
        private const val CRITERIA = 2
        private const val RESULT = 3
        private const val PROGRESS = 4
        private const val ERROR = 5
        private const val MORE = 6
        private const val PAYMENT = 7
    }
}
