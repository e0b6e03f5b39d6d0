/*
 * Pages through one interaction list in one direction, holding every page fetched so far along
 * with the last failure and a payment-required flag. get() serves the held pages, or fetches the
 * first page if none are held. read() fetches the first page when nothing is held and otherwise
 * appends the page at the last page's next link. Both store the outcome through setInteractions
 * and notify observers when the pages or the payment flag change. Network failures are logged and
 * returned inside the result instead of thrown.
 */
package net.jalvivia.android.members.list.common.service

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.interactions.Interactions
import net.jalvivia.android.api.xl.models.enums.Direction
import net.jalvivia.android.api.xl.models.enums.InteractionList
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.members.list.common.repository.PageMemberServiceResult
import net.jalvivia.android.members.list.common.repository.PagedMemberStore
import timber.log.Timber

/**
 * saves the current Interaction and last error for the available pages
 */
class InteractionsPaginator(
    private val service: InteractionExclusionsService,
    private val list: InteractionList,
    private val direction: Direction
) : PagedMemberStore {

    /**
     * Pages in fetch order; null means nothing is held, so the next read or get fetches the first
     * page.
     */
    private var interactions: List<Interactions>? = null
    private var error: Throwable? = null
    private var paymentRequired: Boolean = false
    /**
     * Each add or remove replaces the list, so a notification loop walks a snapshot even if an
     * observer removes itself.
     */
    private var observers = emptyList<() -> Unit>()

    override fun addObserver(observer: () -> Unit) {
        observers += observer
    }

    override fun removeObserver(observer: () -> Unit) {
        observers -= observer
    }

    /**
     * The returned result is the raw fetch outcome, which can differ from the held state when
     * setInteractions rejects it.
     */
    override fun read(): PageMemberServiceResult {
        val previousPageResult = PageMemberServiceResult(interactions, error, paymentRequired)
        // Example: with nothing held, the first page is fetched; with one page held that has a
        // next link, the result holds two pages.
        val pageResult = interactions?.fetchNextPage() ?: fetchPage()
        setInteractions(pageResult.interactionsPage)
        error = pageResult.cause
        paymentRequired = pageResult.isPaymentRequired
        notifyIfChanged(previousPageResult, PageMemberServiceResult(interactions, error, paymentRequired))
        return pageResult
    }

    private fun notifyIfChanged(
        previousPageResult: PageMemberServiceResult,
        pageResult: PageMemberServiceResult
    ) {
        // error is left out of the comparison, so a new failure with unchanged pages and flag does
        // not notify.
        val noChange = previousPageResult.interactionsPage == pageResult.interactionsPage
                && previousPageResult.isPaymentRequired == pageResult.isPaymentRequired
        if (!noChange) {
            observers.forEach { it() }
        }
    }

    /**
     * Fetches only when nothing is held; otherwise it returns the held state without network
     * access and without notifying.
     */
    override fun get(): PageMemberServiceResult {
        val previousPageResult = PageMemberServiceResult(interactions, error, paymentRequired)
        val pageResult = interactions
            ?.let { PageMemberServiceResult(it, error, paymentRequired) }
            ?: fetchPage().also {
                setInteractions(it.interactionsPage)
                error = it.cause
                paymentRequired = it.isPaymentRequired
                notifyIfChanged(previousPageResult, PageMemberServiceResult(interactions, error, paymentRequired))
            }
        return pageResult
    }

    private fun fetchPage(): PageMemberServiceResult =
        try {
            service.getInteractions(list, direction).let {
                val body = it.body
                when {
                    // A present body is wrapped as a one-page list, and a null body gives null
                    // pages.
                    it.isSuccessful -> PageMemberServiceResult(body?.let { listOf(it) }, null, false)
                    // A 402 response still keeps the body but sets the payment-required flag.
                    it.code == 402 -> {
                        PageMemberServiceResult(body?.let { listOf(it) }, null, true)
                    }
                    else -> throw ServiceException("Request not successful (${it.code})", null)
                }
            }
        } catch (throwable: ServiceException) {
            // Any other status, such as 500, is thrown above as "Request not successful (500)" and
            // ends here as a result with null pages and that cause.
            Timber.e(throwable)
            PageMemberServiceResult(null, throwable, false)
        } catch (throwable: XlException) {
            Timber.e(throwable)
            PageMemberServiceResult(null, throwable, false)
        }

    private fun List<Interactions>.fetchNextPage(): PageMemberServiceResult =
        try {
            // Only the last held page's next link is followed; with no link, the elvis below
            // returns the held pages unchanged with no cause.
            val nextUrl = last().meta?.links?.next
            when {
                nextUrl == null -> null
                else -> service.getInteractionsFromUrl(nextUrl).let {
                    // A missing body becomes a failure carrying the response's throwable, so the
                    // held pages come back with that cause.
                    val body = it.body
                        ?: throw ServiceException("empty body", it.throwable)

                    when {
                        it.isSuccessful ->
                            PageMemberServiceResult(this + body, null, false)
                        // A 402 response still appends the page, so observers see both the new
                        // page and the flag.
                        it.code == 402 -> {
                            Timber.e(it.throwable)
                            PageMemberServiceResult(this + body, null, true)
                        }
                        else -> PageMemberServiceResult(this, null, false)
                    }
                }
            } ?: PageMemberServiceResult(this, null, false)
        } catch (throwable: ServiceException) {
            // On failure the held pages stay as they were, so a later read follows the same next
            // link again.
            Timber.e(throwable)
            PageMemberServiceResult(this, throwable, false)
        } catch (throwable: XlException) {
            Timber.e(throwable)
            PageMemberServiceResult(this, throwable, false)
        }

    /**
     * Observers are notified even when no page is held, as while the first page is still being fetched: its answer
     * may predate what made the caller invalidate, so they fetch again.
     */
    override fun invalidate() {
        // Clearing the pages makes the next read or get start again from the first page.
        setInteractions(null)
        observers.forEach { it() }
    }

    /**
     * Null always clears the held pages; a non-null list is stored only when its first page has a
     * non-empty linked member list, and otherwise the previous value stays.
     */
    private fun setInteractions(newInteractions: List<Interactions>?) {
        when (newInteractions) {
            null -> interactions = newInteractions
            else -> {
                val first = newInteractions.firstOrNull()
                val linked = first?.linked
                val members = linked?.members

                when {
                    // Appended lists keep the original first page, so next-page results pass
                    // whenever the first page did; a first page without members leaves nothing
                    // held, and the next call fetches it again.
                    first != null && linked != null && members != null && members.isNotEmpty() ->
                        interactions = newInteractions
                    else -> { /* pages without linked members are not kept */
                    }
                }
            }
        }
    }

}
