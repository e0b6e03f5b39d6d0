/*
 * The three outcomes of loading saved searches. Each one carries a list, so entries can stay
 * visible while loading or after an error.
 */
package net.jalvivia.android.search.hub.core

sealed class SavedSearchState {

    abstract val saveSearches: List<SavedSearch>

    /**
     * Defaults to an empty list when no earlier results exist.
     */
    data class Loading(
        override val saveSearches: List<SavedSearch> = emptyList()
    ) : SavedSearchState()

    data class Success(
        override val saveSearches: List<SavedSearch>,
        val hasNext: Boolean
    ) : SavedSearchState()

    data class Error(
        val cause: Throwable?,
        override val saveSearches: List<SavedSearch>
    ) : SavedSearchState()

}
