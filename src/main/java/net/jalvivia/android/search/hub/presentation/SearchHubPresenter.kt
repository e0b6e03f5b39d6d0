/*
 * Turns saved-search state into an ordered list of hub items and passes it to the view callback.
 * The list starts with the criteria header, then an optional payment upsell and the result-count
 * title. It then holds one row per saved search, followed by at most one trailing status item.
 * Every call emits a Success state, even when the data failed or is still loading. All text comes
 * from Resources, and isAlternative picks the alternative strings and placeholder drawable.
 */
package net.jalvivia.android.search.hub.presentation

import android.content.res.Resources
import net.jalvivia.android.search.hub.HubDrawables
import net.jalvivia.android.search.hub.HubFonts
import net.jalvivia.android.search.hub.HubAttrs
import net.jalvivia.android.search.hub.HubStrings
import net.jalvivia.android.search.hub.HubPlurals
import net.jalvivia.android.search.hub.HubStyles
import net.jalvivia.android.search.hub.core.SavedSearch
import net.jalvivia.android.search.hub.core.SavedSearchState
import net.jalvivia.android.search.hub.core.SavedSearchesListener
import timber.log.Timber

internal class SearchHubPresenter(
    private val resources: Resources,
    private val view: (SearchHubViewState) -> Unit
) : SavedSearchesListener {

    override fun showSavedSearches(
        isAlternative: Boolean,
        savedSearchesResult: SavedSearchState,
        isPremium: Boolean
    ) {
        // The order in which items are added is the order they are displayed.
        val items = mutableListOf<HubItem>()
        items.add(buildCriteria(isAlternative))

        val savedSearches = savedSearchesResult.saveSearches
        // The upsell appears only for non-premium users who already have at least one saved
        // search, so an empty list shows none.
        if (isPremium.not() && savedSearches.isNotEmpty()) {
            items.add(PaymentItem)
        }
        items.add(ResultCountItem(getText(HubStrings.resultCountTitle)))

        // Saved searches are listed whatever the state, so rows already held stay visible next to
        // an error or progress item.
        items.addAll(savedSearches.map { it.toSavedSearchViewData(isAlternative) })
        // Only the first matching branch adds a trailing item. For example, Success with hasNext
        // false and two searches adds CreateSavedSearchItem, while Loading with two searches adds
        // only ProgressItem.
        when {
            savedSearchesResult is SavedSearchState.Error -> {
                // The failure is only logged here, and the screen still receives a Success state
                // that ends with ErrorItem.
                Timber.e(savedSearchesResult.cause)
                items.add(ErrorItem)
            }

            savedSearchesResult is SavedSearchState.Loading -> {
                items.add(ProgressItem)
            }

            savedSearchesResult is SavedSearchState.Success && savedSearchesResult.hasNext ->
                items.add(MoreItem)

            // This branch is reached only when no branch above matched, and it offers creation
            // while fewer than three searches exist.
            savedSearches.size < 3 -> {
                items.add(CreateSavedSearchItem)
            }

        }
        view(SearchHubViewState.Success(items))
    }

    private fun buildCriteria(isAlternative: Boolean) : SearchCriteriaViewData {
        return if (isAlternative) {
            SearchCriteriaViewData(
                getText(HubStrings.ageAlternative),
                getText(HubStrings.cityAlternative),
                getText(HubStrings.heightAlternative),
                getText(HubStrings.messageAlternative)
            )
        } else {
            SearchCriteriaViewData(
                getText(HubStrings.ageDefault),
                getText(HubStrings.cityDefault),
                getText(HubStrings.heightDefault),
                getText(HubStrings.messageDefault)
            )
        }
    }

    /**
     * 0 gives the quotaNone string and 1000 gives quotaMax. A count of 5 selects the plural form
     * for 5 and also passes 5 as the format argument.
     */
    private fun formatQuota(count: Int) : String {
        return when {
            count == 0 -> getText(HubStrings.quotaNone)
            count > 999 -> getText(HubStrings.quotaMax)
            else -> resources.getQuantityString(HubPlurals.newProfiles, count, count)
        }
    }

    private fun getText(resId: Int): String {
        return resources.getString(resId)
    }

    /**
     * As a private member extension, it can reach formatQuota and resources while reading
     * SavedSearch fields directly.
     */
    private fun SavedSearch.toSavedSearchViewData(isAlternative: Boolean): SavedSearchViewData {
        return SavedSearchViewData(
            id,
            name,
            optin,
            params,
            formatQuota(newProfileCounter),
            if (newProfileCounter > 0) HubAttrs.noNewProfileColor else HubAttrs.newProfileColor,
            if (isEligible) HubStyles.eligibleSearch else HubStyles.ineligibleSearch,
            if (newProfileCounter > 0) HubFonts.bold else HubFonts.regular,
            memberPictureList.map {
                // Every picture of every search gets the same placeholder, chosen only by
                // isAlternative.
                MemberPictureViewData(
                    it,
                    if (isAlternative) HubDrawables.hubDrawableBackground else HubDrawables.hubDrawableIcon
                )
            }
        )
    }
}
