package net.jalvivia.android.savedsearches.delete.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.SavedSearchService
import net.jalvivia.android.savedsearches.delete.core.DeleteSavedSearchException
import net.jalvivia.android.savedsearches.delete.core.DeleteSavedSearchRepository

/**
 * Wraps XlException as DeleteSavedSearchException; other exceptions pass through unchanged. The id
 * is sent as its decimal string.
 */
class XlDeleteSavedSearchRepository(
        private val service: SavedSearchService
) : DeleteSavedSearchRepository {

    override fun delete(id: Int) {
        try {
            service.delete(id.toString())
        } catch (networkException: XlException) {
            throw DeleteSavedSearchException("Network error", networkException)
        }
    }

}
