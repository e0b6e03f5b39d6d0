/*
 * Fetches conversation rights per aboId from ConversationRightsService and keeps each successful
 * result in memory, so repeated get calls for the same aboId skip the network until invalidate
 * empties the map. Network, status and body failures surface as RightsStoreException.
 */
package net.jalvivia.android.inbox.messages.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.rights.JsonRightsResponse
import net.jalvivia.android.api.xl.services.ConversationRightsService

class CachedRightsStore(private val service: ConversationRightsService) : ConversationRightsRepository {

    private var rightsCache: Map<String, JsonRightsResponse> = mapOf()

    fun fetchRights(aboId: String): JsonRightsResponse {
        val rights = try {
            service.getRights(aboId)
        } catch (exception: XlException) {
            throw RightsStoreException("Network error", exception)
        }

        if (!rights.isSuccessful) {
            throw RightsStoreException("Request not successful (${rights.code})", rights.throwable)
        }

        // Any throwable in this block, the Body is null exception and a failed cast included, is
        // rewrapped as a Parsing error whose cause holds the original.
        try {
            return if (rights.body != null) {
                rights.body as JsonRightsResponse
            } else {
                throw RightsStoreException("Body is null", rights.throwable)
            }
        } catch (th: Throwable) {
            throw RightsStoreException("Parsing error", th)
        }
    }

    /**
     * A failed fetch throws before anything is stored, so the next call for that aboId tries the
     * network again. Each insert builds a new map rather than changing the old one.
     */
    override operator fun get(aboId: String): JsonRightsResponse = rightsCache.getOrElse(aboId) {
            fetchRights(aboId).also { rightsCache = rightsCache + (aboId to it) }
        }

    override fun invalidate() {
        rightsCache = mapOf()
    }

}
