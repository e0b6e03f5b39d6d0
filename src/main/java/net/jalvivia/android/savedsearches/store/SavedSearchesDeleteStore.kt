/*
 * Declares removal of one saved search by id and clearing of everything stored.
 */
package net.jalvivia.android.savedsearches.store

interface SavedSearchesDeleteStore {
    fun remove(id: Int)
    fun clearAll()
}
