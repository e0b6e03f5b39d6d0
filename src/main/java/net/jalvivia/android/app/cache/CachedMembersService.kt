/*
 * Decorates a MembersService so that the member list is read through a Members cache, while the
 * other lookups go straight to the delegate. A read returns the cached response when there is one.
 * If the cache reports that value as no longer valid, the read also schedules a background fetch
 * on the executor; with no cached response it fetches synchronously. Saves of the member clear the
 * cache and raise a counter, which fetches check before storing.
 */
package net.jalvivia.android.app.cache

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.models.apixl.members.ReportMember
import net.jalvivia.android.api.xl.models.apixl.members.ResultMember
import net.jalvivia.android.api.xl.models.apixl.members.ResultMembers
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableMembers
import net.jalvivia.android.api.xl.models.apixl.members.put.MutableMembers
import net.jalvivia.android.api.xl.services.MembersService
import timber.log.Timber

class CachedMembersService(private val membersService: MembersService, private val membersCache: Cache<Members>, private val executor: Executor) : MembersService {

    /**
     * Runs on the executor, and an XlException is only logged at verbose level, because the caller
     * has already been given the cached response.
     */
    private fun silentRefresh() {
        try {
            fetchMembers()
        } catch (e: XlException) {
            Timber.tag("CachedService").v(e, "Error while silent update of invalid Members cache")
        }
    }

    override fun getMembers(): ApiResponse<Members> =
        membersCache.toCachedResponse(Members::class.java)?.apply {
            if (!membersCache.contains(Members::class.java)) executor.execute { silentRefresh() }
        } ?: fetchMembers()

    /**
     * Only a non-null body is stored, so an error response never overwrites or clears the cache;
     * nor does a read that a save of the member overtook, which would bring the older member back.
     */
    fun fetchMembers(): ApiResponse<Members> {
        // Example: the counter reads 3 here, and a put finishes during the request and raises it
        // to 4, so 4 ≠ 3 and the fetched body is not stored.
        val saves = SAVES.get()
        return membersService.getMembers().apply { body?.also { synchronized(SAVES) { if (SAVES.get() == saves) membersCache.setValue(it) } } }
    }

    override fun putMemberMe(mutableMembers: MutableMembers) =
        membersService.putMemberMe(mutableMembers).apply { saved() }

    override fun putMemberMe(mutableMembers: JsonMutableMembers) =
        membersService.putMemberMe(mutableMembers).apply { saved() }

    /**
     * Raising the counter and clearing the cache under the same lock as the check in fetchMembers
     * means a fetch cannot store its body between these two steps.
     */
    private fun saved() = synchronized(SAVES) { SAVES.incrementAndGet(); membersCache.clear() }

    private companion object {
        /** Saves of the member so far, across the wrappers that share the cache. */
        val SAVES = AtomicInteger()
    }

    override fun getMember(aboId: String): ApiResponse<Members> =
        membersService.getMember(aboId)


    override fun getResultMember(aboId: String): ApiResponse<ResultMember> =
        membersService.getResultMember(aboId)

    override fun getMemberWithIncludes(aboId: String, includes: MutableList<String>): ApiResponse<ResultMember> =
        membersService.getMemberWithIncludes(aboId, includes)

    override fun getMemberByCategory(category: String, params: MutableMap<String, String>): ApiResponse<ResultMembers> =
        membersService.getMemberByCategory(category, params)

    override fun postReportMember(aboId: String, reportMember: ReportMember): ApiResponse<Void> =
        membersService.postReportMember(aboId, reportMember)
}
