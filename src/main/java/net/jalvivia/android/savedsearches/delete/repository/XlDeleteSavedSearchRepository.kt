package net.jalvivia.android.savedsearches.delete.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.SavedSearchService
import net.jalvivia.android.savedsearches.delete.core.DeleteSavedSearchException
import net.jalvivia.android.savedsearches.delete.core.DeleteSavedSearchRepository

/**
 * Wraps XlException and a failed response as DeleteSavedSearchException; other exceptions pass through unchanged. The id
 * is sent as its decimal string.
 */
class XlDeleteSavedSearchRepository(
        private val service: SavedSearchService
) : DeleteSavedSearchRepository {

    override fun delete(id: Int) {
        val response = try {
            service.delete(id.toString())
        } catch (networkException: XlException) {
            throw DeleteSavedSearchException("Network error", networkException)
        }
        if (!response.isSuccessful) {
            throw DeleteSavedSearchException("Request not successful (${response.code})", response.throwable)
        }
    }

}
