/*
 * Declares the store operations that remove one search, load more searches or clear them.
 */
package net.jalvivia.android.savedsearches.store

interface SavedSearchesStore {

    fun remove(id: Int)

    fun loadMore()

    fun clear()
}
