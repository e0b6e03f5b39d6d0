/*
 * Pages through one category's members from the members service, caching the accumulated list in
 * an observable result. get fetches the first page only while nothing is cached and saves its
 * params. loadNextPage reuses those params with an offset equal to the cached count, and
 * invalidate clears the cache. Service and parsing failures are logged and stored as the result's
 * cause rather than thrown.
 */
package net.jalvivia.android.members.categories

import kotlin.properties.Delegates
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.ResultMembers
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.members.list.common.service.ServiceException
import timber.log.Timber

class PagedMemberCategory(
    private val service: MembersService,
    private val category: String,
    private val pageSize: Int = 20
) : MemberPageSource {

    /**
     * Replaced by a new list on each add or remove, so a running notification loop keeps iterating
     * the list it started with.
     */
    private var observers = emptyList<() -> Unit>()
    private var result by Delegates.observable(PageMemberServiceResult()) { _, old, new ->
        if (old.members != new.members || old.isPaymentRequired != new.isPaymentRequired)
            for (s in observers)
                s.invoke()
    }
    private var lastParams: Map<String, String>? = null

    override fun addObserver(observer: () -> Unit) {
        observers = observers + observer
    }

    override fun removeObserver(observer: () -> Unit) {
        observers = observers - observer
    }

    override fun loadNextPage() {
        // Does nothing before a successful first page, or once a short page has set hasNext to
        // false.
        if (result.members != null && result.hasNext)
            lastParams?.run {
                result = fetchNextPage(this)
            }
    }

    /**
     * Offset is the cached member count: with 20 cached and pageSize 20, the request asks for
     * offset 20, limit 20.
     */
    private fun paginationParams(): Map<String, String> = mapOf(
        "offset" to (result.members ?: emptyList()).size.toString(),
        "limit" to pageSize.toString()
    )

    override fun get(params: Map<String, String>): PageMemberServiceResult {
        // Params are ignored while members are cached; a failed first fetch leaves members null,
        // so the next get retries.
        if (result.members == null) {
            result = fetchFirstPage(params)
        }
        return result
    }

    /**
     * Returns the negation of meta.hasAccess, or false when meta is null; callers store it as
     * isPaymentRequired.
     */
    private fun ResultMembers.hasNextPage() = meta?.run { !hasAccess }
        ?: false

    private fun fetchFirstPage(params: Map<String, String>): PageMemberServiceResult = try {
        val response = try {
            service.getMemberByCategory(
                category,
                (params + paginationParams()).toMutableMap()
            )
        } catch (e: XlException) {
            throw ServiceException("Network error", e)
        }

        if (response.isSuccessful) {
            try {
                (response.body ?: throw ServiceException("Body is null", response.throwable)).let {
                    // Saved only on success, since loadNextPage needs the first page's params.
                    lastParams = params
                    PageMemberServiceResult(
                        it.members,
                        isPaymentRequired = it.hasNextPage(),
                        hasNext = it.members.count() >= pageSize,
                        total = it.meta?.total
                    )
                }
            } catch (throwable: Throwable) {
                throw ServiceException("Parsing error", throwable)
            }
        } else {
            throw ServiceException("Request not successful (${response.code})", response.throwable)
        }
    } catch (e: ServiceException) {
        Timber.e(e)
        PageMemberServiceResult(cause = e)
    }

    private fun fetchNextPage(params: Map<String, String>): PageMemberServiceResult = try {
        val response = try {
            service.getMemberByCategory(
                category,
                (params + paginationParams()).toMutableMap()
            )
        } catch (e: XlException) {
            throw ServiceException("Network error", e)
        }

        if (response.isSuccessful) {
            try {
                val newResult = (response.body ?: throw ServiceException("Body is null", response.throwable)).let {
                    result.members.orEmpty() + it.members
                }
                PageMemberServiceResult(
                    newResult,
                    isPaymentRequired = response.body!!.hasNextPage(),
                    hasNext = newResult.size >= result.members.orEmpty().count() + pageSize,
                    total = result.total
                )
            } catch (throwable: Throwable) {
                throw ServiceException("Parsing error", throwable)
            }
        } else {
            throw ServiceException("Request not successful (${response.code})", response.throwable)
        }
    } catch (e: ServiceException) {
        Timber.e(e)
        // Keeps the existing members and hasNext, so observers are not notified and a later
        // loadNextPage can retry.
        result.copy(cause = e)
    }

    override fun invalidate() {
        // Resetting to the empty result changes members to null, which notifies observers.
        if (result.members != null)
            result = PageMemberServiceResult()
    }
}
