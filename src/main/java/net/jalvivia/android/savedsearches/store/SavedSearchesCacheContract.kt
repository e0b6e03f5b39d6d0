package net.jalvivia.android.savedsearches.store

/**
 * The saved searches as the search hub reads, pages and edits them.
 */
interface SavedSearchesCacheContract : ObservableSavedSearches, SavedSearchesStore, SavedSearchesSource, InvalidatableCache
