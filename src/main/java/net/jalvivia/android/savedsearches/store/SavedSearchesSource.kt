/*
 * Declares the saved-searches fetch, which returns a list paired with a Boolean flag and fails
 * with SavedSearchesStoreException.
 */
package net.jalvivia.android.savedsearches.store

import net.jalvivia.android.api.xl.models.apixl.savedsearches.JsonSearch

interface SavedSearchesSource {
    @Throws(SavedSearchesStoreException::class)
    fun fetchSavedSearches(
        paginated: Boolean
    ): Pair<List<JsonSearch>, Boolean>
}
