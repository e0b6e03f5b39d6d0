package net.jalvivia.android.search.hub.core

interface SavedSearchHubSource {
    /**
     * The saved searches with their members' pictures, and whether more can be loaded.
     */
    @Throws(SavedSearchException::class)
    fun loadSavedSearches(paginated: Boolean = false): Pair<List<SavedSearch>, Boolean>
}
