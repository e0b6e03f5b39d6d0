/*
 * Caches member results per saved-search id and calls the members service only when that id is
 * missing. A result is stored only after a successful response with a body. A failed call, a
 * non-success status or a missing body ends in MembersStoreException. The map is immutable and
 * replaced on every change.
 */
package net.jalvivia.android.savedsearches.store

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.ResultMembers
import net.jalvivia.android.api.xl.services.MembersService

class InMemoryMembersCache(
        private val membersService: MembersService
) : MembersCache {

    private var cachedMembers = mapOf<Int, ResultMembers>()

    override fun remove(id: Int) {
        cachedMembers = cachedMembers.filter { it.key != id }
    }

    override fun fetchMembers(
            id: Int,
            params: Map<String, String>
    ): ResultMembers = cachedMembers[id] ?: run {
        val response = try {
            // The id serves only as the cache key; the request sends the fixed category "search"
            // and a mutable copy of params.
            membersService.getMemberByCategory("search", params.toMutableMap())
        } catch (networkException: XlException) {
            throw MembersStoreException("Network error", networkException)
        }
        if (!response.isSuccessful) {
            throw MembersStoreException("Request not successful (${response.code})", response.throwable)
        }
        // A missing body is reported as a parsing error
        try {
            val members = response.body ?: throw MembersStoreException("Body is null", response.throwable)
            // Nothing is stored on failure, so a later call for the same id calls the service
            // again.
            cachedMembers = cachedMembers + (id to members)
            members
        } catch (throwable: Throwable) {
            throw MembersStoreException("Parsing error", throwable)
        }
    }

    override fun clearAll() {
        invalidate()
    }

    override fun invalidate() {
        cachedMembers = emptyMap()
    }

}
