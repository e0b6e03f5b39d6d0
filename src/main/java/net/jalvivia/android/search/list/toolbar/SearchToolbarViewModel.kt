/*
 * Keeps the search toolbar's title and icon in LiveData, derived from the current search. A
 * regular search gets a title built from its params. City and distance come first when a non-blank
 * city is set, followed by the age range clamped to the brand's limits. A saved search shows its
 * own name and the saved icon. Callers push each search change through updateToolbar and observe
 * toolbarData.
 */
package net.jalvivia.android.search.list.toolbar

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.search.list.ListDrawables
import net.jalvivia.android.search.list.R
import net.jalvivia.android.search.list.RegularSearch
import net.jalvivia.android.search.list.SavedSearch
import net.jalvivia.android.search.list.SavedSearchBase
import net.jalvivia.remoteconfig.RemoteConfig

class SearchToolbarViewModel(
    private val mutableToolbarData: MutableLiveData<ToolbarViewData>,
    private val resources: Resources,
    private val remoteConfig: RemoteConfig,
    private val brandResources: BrandResources,
) : ViewModel() {

    /**
     * Exposes the injected mutable instance as read-only, so observers see every value that
     * updateToolbar sets.
     */
    val toolbarData: LiveData<ToolbarViewData> = mutableToolbarData

    private fun formatAgeText(search: SavedSearchBase): String {
        val template = resources.getString(R.string.searchResult_ageText)
        // The template gets the clamped minimum age first and the clamped maximum second.
        return String.format(template, getMinAge(search), getMaxAge(search))
    }

    private fun getCity(search: SavedSearchBase): String? {
        return search.params["city"]
    }

    private fun getDistance(search: SavedSearchBase): Int {
        // A missing distance becomes 0. A value that is not numeric makes toInt throw
        // NumberFormatException.
        return search.params["distance"]?.toInt() ?: 0
    }

    private fun formatDistance(search: SavedSearchBase): String? {
        val city = getCity(search)
        // A null or blank city skips the distance part completely, so the title shows only the age
        // text.
        if (city == null || city.isBlank()) return null
        val template = resources.getString(R.string.searchResult_format_distance)
        // If remote config has no value for regional_distance_unit, "km" is used.
        val regionalUnit = remoteConfig.forNamespace("defaults")
            .getString("regional_distance_unit") ?: "km"
        return String.format(template, getCity(search), getDistance(search), regionalUnit)
    }


    private fun getMaxAge(search: SavedSearchBase): Int {
        // Caps the requested upper age at the brand maximum. For example, to_age 99 with a brand
        // maxAge of 70 gives 70. A missing to_age gives 70 directly.
        val maxAge = search.params["to_age"]?.toInt() ?: return brandResources.maxAge
        return minOf(maxAge, brandResources.maxAge)
    }

    private fun getMinAge(search: SavedSearchBase): Int {
        // Raises the requested lower age to the brand minimum. For example, from_age 16 with a
        // brand minAge of 18 gives 18, and from_age 25 stays 25.
        val minAge = search.params["from_age"]?.toInt() ?: return brandResources.minAge
        return maxOf(minAge, brandResources.minAge)
    }


    /**
     * @param search current [SavedSearchBase]
     * @return the title to display
     */
    private fun buildTitle(search: RegularSearch): String {
        val textDistance = formatDistance(search)

        return if (textDistance == null) {
            formatAgeText(search)
        } else {
            "$textDistance / ${formatAgeText(search)}"
        }
    }

    /**
     * Update title and icon of the view
     */
    fun updateToolbar(search: SavedSearchBase) {
        // Setting value directly must happen on the main thread, as LiveData requires.
        mutableToolbarData.value = when (search) {
            is RegularSearch -> {
                ToolbarViewData(buildTitle(search), ListDrawables.listDrawableSaveIcon)
            }
            is SavedSearch -> {
                ToolbarViewData(search.name, ListDrawables.listDrawableSavedIcon)
            }
        }
    }
}
