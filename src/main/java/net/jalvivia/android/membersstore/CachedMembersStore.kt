/*
 * Keeps an in-memory cache of members per category and answers single-member and per-category
 * requests from it, calling the members service only when the cache cannot answer. Each category
 * gets its own CategoryMembers, created on the first getMembers call for that category and kept in
 * a map for the life of this object. That CategoryMembers fetches pages back through
 * fetchMembersFromService using a lambda that carries the category. Clearing empties the cached
 * lists but keeps the CategoryMembers objects in the map. Service failures reach callers as
 * MembersStoreException.
 */
package net.jalvivia.android.membersstore

import java.time.Clock
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.apixl.members.ResultMembers
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.members.interactions.InteractionsSnapshot
import net.jalvivia.android.members.store.BlockStore

/**
 * Brique de stockage temporaire en RAM, se resetera a chaque demarrage
 */

class CachedMembersStore(
    private val service: MembersService,
    private val interactionsStore: InteractionsSnapshot,
    private val blockStore: BlockStore,
    private val clock: Clock,
    private val maxMembers: Int,
    private val refreshMinutes: Int
) : MembersStore {

    /**
     * Only grows: entries are added by getCategoryMembers and never removed, and clearing only
     * empties each entry's cached result.
     */
    private var cachesByCategory: Map<MembersCategory, CategoryMembers> = emptyMap()

    /**
     * The lazy sequence scans the cached categories in map order and stops at the first member
     * with a matching aboId; the service is called only when no cached list holds it.
     */
    override fun getMember(aboId: String): Member =
        try {
            (
                cachesByCategory
                    .values
                    .asSequence()
                    .map(CategoryMembersExtractor)
                    .filterNotNull()
                    .flatten()
                    .firstOrNull { it.aboId == aboId }
                    ?: fetchMember(aboId)
                )
        } catch (e: XlException) {
            throw MembersStore.MembersStoreException(e)
        }

    /**
     * Creates the category cache if needed; memberId is passed on so that member is moved to the
     * front of the returned list.
     */
    override fun getMembers(category: MembersCategory, memberId: String?) =
        category
            .let { getCategoryMembers(it) }
            .let { it.getMembersFor(memberId) }

    override fun clearCategory(category: MembersCategory) {
        // Does nothing for a category that has never been requested.
        cachesByCategory[category]?.clearCache()
    }

    override fun clearAllCaches() {
        cachesByCategory
            .values
            .forEach(CategoryMembers::clearCache)
    }

    /**
     * Throws both on an unsuccessful response and on a successful one without a member.
     */
    private fun fetchMember(aboId: String): Member {
        val r = service.getMember(aboId = aboId)
        if (!r.isSuccessful) {
            throw MembersStore.MembersStoreException(r.throwable, r.errors?.message)
        }
        val member = r.body?.member
        if (member == null) {
            throw MembersStore.MembersStoreException(r.throwable, r.errors?.message)
        } else {
            return member
        }
    }

    /**
     * The include fields are always sent, while excluded_members is sent only when ids are given,
     * e.g. ["a","b"] gives "a,b".
     */
    private fun fetchMembersFromService(
        category: MembersCategory,
        excludeAboIds: List<String>,
        limit: Int
    ): ResultMembers {
        val params = mutableMapOf(
            "include" to includeFields,
            "limit" to limit.toString()
        )
        if (excludeAboIds.isNotEmpty()) {
            params["excluded_members"] = excludeAboIds.joinToString(separator = ",")
        }
        val resultMembersResponse = service.getMemberByCategory(
            category = category.apiValue,
            params = params
        )
        return if (resultMembersResponse.isSuccessful) {
            resultMembersResponse.body ?: throw MembersStore.MembersStoreException(message = "Body is null")
        } else {
            // The message carries the category and the full params map to help trace a failed
            // call.
            throw MembersStore.MembersStoreException(
                throwable = resultMembersResponse.throwable,
                message = "category: ${category.apiValue}, params: $params"
            )
        }
    }

    /**
     * A new map is built and assigned, so the stored entry is the same object returned by this
     * call.
     */
    private fun getCategoryMembers(category: MembersCategory): CategoryMembers =
        cachesByCategory[category]
            ?: CategoryMembers(
                interactionsStore = interactionsStore,
                blockStore = blockStore,
                clock = clock,
                fetchMembers = { excl, limit -> fetchMembersFromService(category, excl, limit) },
                maxMembers = maxMembers,
                refreshMinutes = refreshMinutes
            )
                .also { cachesByCategory += (category to it) }

    companion object {
        /**
         * The four picture formats are joined with commas inside pictures(...).
         */
        @Deprecated("")
        val includeFields = "profile(city),pictures(${listOf(
            Picture.fullFormat,
            Picture.squareLargeFormat,
            Picture.squareMediumFormat,
            Picture.squareSmallFormat
        ).joinToString(separator = ",") { it.format }}),online,interactions,last_connection_date,right(premium),is_potentially_mutual"
    }
}
