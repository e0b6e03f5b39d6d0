/*
 * Keeps the saved searches from one network load in memory and hands them out a page at a time.
 * The first load sets the page to at most four entries, each loadMore adds four, and each remove
 * lowers it by one. Observers get false after loadMore or clear and true after remove. Invalidate
 * drops the cached list so that the next non-paginated fetch calls the service again.
 */
package net.jalvivia.android.savedsearches.store

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.savedsearches.JsonSearch
import net.jalvivia.android.api.xl.services.SavedSearchService

class DefaultSavedSearchesStore(

    private val savedSearchService: SavedSearchService
) : SavedSearchesCacheContract {

    companion object {
        private const val PAGE_SIZE = 4
    }

    private var cachedSearches: List<JsonSearch>? = null

    private var pageSize = 0

    private val observers = mutableListOf<(Boolean) -> Unit>()

    override fun removeObserver(observer: (Boolean) -> Unit) {
        observers.remove(observer)
    }

    override fun clear() = invalidate().run {
        observers.forEach {
            it(false)
        }
    }

    override fun addObserver(observer: (Boolean) -> Unit) {
        observers.add(observer)
    }

    override fun loadMore() {
        pageSize += PAGE_SIZE
        observers.forEach {
            it(false)
        }
    }

    override fun fetchSavedSearches(
        paginated: Boolean
    ): Pair<List<JsonSearch>, Boolean> {

        // Paginated calls never touch the network; with nothing cached they return an empty list
        // and false.
        if (paginated) return cachedSearches.orEmpty().page()

        // A cached list is reused as is, so the service is called only after invalidate, clear or
        // the first fetch.
        val searches = cachedSearches
            ?: run {
                val response = try {
                    savedSearchService.getSavedSearches()
                } catch (networkException: XlException) {
                    throw SavedSearchesStoreException("Network error", networkException)
                }
                if (!response.isSuccessful) {
                    throw SavedSearchesStoreException("Request not successful (${response.code})", response.throwable)
                }
                // A missing body is reported as a parsing error
                try {
                    val body = response.body ?: throw SavedSearchesStoreException("Body is null", response.throwable)
                    body.searches.also { result ->
                        cachedSearches = result
                        // With 10 results pageSize becomes 4, so page() returns the first 4 and
                        // true; with 3 results it becomes 3, and page() returns the whole list and
                        // false.
                        pageSize = if (result.size > PAGE_SIZE) PAGE_SIZE else result.size
                    }
                } catch (throwable: Throwable) {
                    throw SavedSearchesStoreException("Parsing error", throwable)
                }
            }

        return searches.page()
    }

    // Returns the first pageSize searches and whether more remain
    fun List<JsonSearch>.page(pageSize: Int = this@DefaultSavedSearchesStore.pageSize) = if (pageSize in 1 until size) subList(0, pageSize) to true else this to false

    override fun remove(id: Int) {
        // Drops every entry with that id; a null cache stays null.
        cachedSearches = cachedSearches?.filter { it.id != id }
        pageSize--
        observers.forEach { it(true) }
    }

    override fun invalidate() {
        cachedSearches = null
    }

}
