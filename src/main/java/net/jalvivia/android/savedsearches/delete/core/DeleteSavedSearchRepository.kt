/*
 * Declares deletion of a saved search by id, failing with DeleteSavedSearchException.
 */
package net.jalvivia.android.savedsearches.delete.core

interface DeleteSavedSearchRepository {

    @Throws(DeleteSavedSearchException::class)
    fun delete(id: Int)

}
