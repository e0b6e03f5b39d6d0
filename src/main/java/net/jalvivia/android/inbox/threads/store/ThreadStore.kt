/*
 * Caches inbox thread pages fetched through the provider, where a null URL means the first page.
 * get() fetches the first page lazily under a lock and then merges all cached pages. loadNextPage
 * appends the page named by the last page's next link, and refresh clears the cache and fetches
 * again. Every change to the cached pages or pending threads notifies observers.
 */
package net.jalvivia.android.inbox.threads.store

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.inbox.Thread
import net.jalvivia.android.api.xl.models.apixl.inbox.Threads
import timber.log.Timber

class ThreadStore(
    private val provider: (url: String?) -> ApiResponse<Threads>,
) : ThreadStoreContract {

    /**
     * Pages are kept in fetch order; null means nothing is cached, so the next get() fetches.
     */
    private var threadPages: List<Threads>? = null
    private var pendingThreads: List<Thread>? = null
    /**
     * Each add or remove swaps in a new list, so notifyObservers keeps iterating the list it
     * started with even if observers change meanwhile.
     */
    private var observers = emptyList<() -> Unit>()
    private val lock: Lock = ReentrantLock()

    override fun addObserver(observer: () -> Unit) {
        observers = observers + observer
    }

    override fun removeObserver(observer: () -> Unit) {
        observers = observers - observer
    }

    override fun loadNextPage() {
        // Does nothing when no pages are cached or the last page has no non-empty next link.
        val nextUrl = findNextPageUrl() ?: return
        try {
            setPages(threadPages?.plus(fetchThreads(nextUrl)))
        } catch (e: ThreadsStoreException) {
            // When a fetch fails, the error is only logged and the cached pages stay as they were.
            Timber.tag("ThreadStore").v(e, "onListEnded")
        }
    }

    override fun refresh() {
        // Invalidating first notifies observers with an empty state. If the fetch then fails, the
        // pages stay null and the next get() tries again.
        invalidate()
        try {
            val page = fetchThreads()
            setPages(listOf(page))
        } catch (e: ThreadsStoreException) {
            Timber.tag("ThreadStore").v(e, "onListEnded")
        }
    }

    /**
     * Flattens the pages, appends any pending threads, and keeps the first thread for each id. The
     * result carries the meta of the last page.
     */
    override fun get(): Threads = loadThreadsCached()
        ?.let { pages ->
            pages.flatMap { it.threads }
                .let { threads -> threads.asSequence() + (pendingThreads ?: emptyList()) }
                .distinctBy(Thread::id)
                .toList()
                .let { threads -> Threads(threads, meta = pages.lastOrNull()?.meta) }
        }
        ?: throw ThreadsStoreException(null, "Missing value for inbox threads")

    private fun findNextPageUrl() = threadPages
        ?.lastOrNull()
        ?.meta
        ?.links
        ?.next
        ?.takeIf(String::isNotEmpty)

    /**
     * Provider errors and an empty body are both raised as ThreadsStoreException; the empty-body
     * case carries the response's error.
     */
    private fun fetchThreads(url: String? = null): Threads {
        val response = try {
            provider.invoke(url)
        } catch (e: XlException) {
            throw ThreadsStoreException(e)
        }
        return response.body
            ?: throw ThreadsStoreException(response.error, "no thread of conversation available")
    }

    override fun invalidate() {
        setPages(null)
        setFilteredThreads(null)
    }

    private fun notifyObservers() {
        for (observer in observers) {
            observer.invoke()
        }
    }

    // Fetches the first page under the lock when nothing is cached yet.
    private fun loadThreadsCached(): List<Threads>? = lock.withLock {
        threadPages ?: fetchThreads()
            .let(::listOf)
            .also {
                setPages(it)
            }
    }

    private fun setFilteredThreads(threads: List<Thread>?) {
        // Uses equality, so setting the same value again sends no notification.
        if (threads == pendingThreads) return
        pendingThreads = threads
        notifyObservers()
    }

    private fun setPages(pages: List<Threads>?) {
        // This guard likewise avoids notifying observers when the page list is unchanged.
        if (pages == threadPages) return
        threadPages = pages
        notifyObservers()
    }

}
