package net.jalvivia.android.savedsearches.store

/**
 * The member results of the saved searches as the search hub reads and drops them.
 */
interface MembersCacheContract : MembersSource, SavedSearchesDeleteStore, InvalidatableCache
