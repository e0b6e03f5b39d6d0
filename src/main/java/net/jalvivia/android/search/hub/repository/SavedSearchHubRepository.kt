/*
 * Loads the user's saved searches and turns each into a SavedSearch for the hub. The query string
 * of each search's result link becomes its criteria map. That map is sent to membersReader with
 * fixed paging values, and the members returned supply the picture URLs and eligibility. Members
 * are fetched one call per saved search, in order, while mapping. Store exceptions from either
 * reader are rethrown as SavedSearchException, so callers handle one exception type.
 */
package net.jalvivia.android.search.hub.repository

import android.net.Uri
import net.jalvivia.android.api.xl.models.apixl.members.ResultMembers
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.savedsearches.store.MembersSource
import net.jalvivia.android.savedsearches.store.MembersStoreException
import net.jalvivia.android.savedsearches.store.SavedSearchesSource
import net.jalvivia.android.savedsearches.store.SavedSearchesStoreException
import net.jalvivia.android.search.hub.core.SavedSearch
import net.jalvivia.android.search.hub.core.SavedSearchException
import net.jalvivia.android.search.hub.core.SavedSearchHubSource

class SavedSearchHubRepository(
    private val savedSearchesReader: SavedSearchesSource,
    private val membersReader: MembersSource
) : SavedSearchHubSource {

    override fun loadSavedSearches(paginated: Boolean): Pair<List<SavedSearch>, Boolean> {
        try {
            val (jsonSearches, hasMore) = savedSearchesReader.fetchSavedSearches(paginated = paginated)

            // A null link or url parses an empty string, giving no parameters and empty criteria.
            // A repeated key keeps only its first value. Example: "?age=18&feature=x&city=Paris"
            // gives {age=18, city=Paris}.
            return jsonSearches.map { jsonSearch ->
                val uri = Uri.parse(jsonSearch.links?.result?.url ?: "")
                val criteria = uri.queryParameterNames
                    .mapNotNull { key -> uri.getQueryParameter(key)?.let { value -> key to value } }
                    .toMap()
                    .minus("feature")
                val members = fetchMembers(jsonSearch.id, criteria)

                // optin is true only for the value 1. isEligible falls back to true when the
                // members result has no meta. A member without pictures adds a null entry, so the
                // picture list keeps one slot per member.
                SavedSearch(
                    id = jsonSearch.id,
                    name = jsonSearch.name,
                    optin = jsonSearch.optin == 1,
                    params = criteria,
                    newProfileCounter = jsonSearch.newProfileCounter,
                    memberPictureList = members.members.map { member -> member.pictures?.firstOrNull()?.squareSmallLink?.url },
                    isEligible = members.meta?.isEligible ?: true
                )
            } to hasMore
        } catch (e: SavedSearchesStoreException) {
            throw SavedSearchException(e.message, e)
        } catch (e: MembersStoreException) {
            throw SavedSearchException(e.message, e)
        }
    }

    /**
     * Criteria are added after the defaults, so a criteria key named include, offset or limit
     * replaces the fixed value. For example, {limit=10} sends limit 10.
     */
    @Throws(MembersStoreException::class)
    fun fetchMembers(savedSearchId: Int, criteria: Map<String, String>): ResultMembers = membersReader.fetchMembers(
        id = savedSearchId,
        params = mapOf("include" to MembersService.include(), "offset" to "0", "limit" to "4") + criteria
    )
}
