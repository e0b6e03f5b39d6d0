package net.jalvivia.android.savedsearches

import net.jalvivia.android.api.xl.models.apixl.savedsearches.JsonSaveSearch
import net.jalvivia.android.api.xl.services.SavedSearchService
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.savedsearches.delete.core.DeleteSavedSearchInteractor
import net.jalvivia.android.savedsearches.delete.presentation.DeleteSavedSearchPresenterImpl
import net.jalvivia.android.savedsearches.delete.presentation.DeleteSavedSearchState
import net.jalvivia.android.savedsearches.delete.repository.XlDeleteSavedSearchRepository
import net.jalvivia.android.savedsearches.store.DefaultSavedSearchesStore
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Alice (1001) has two saved searches in the stand-in's seed.
 */
@RunWith(RobolectricTestRunner::class)
class SavedSearchesTest {

    private val standIn = ApiStandIn.start(0)
    private val service = standInServices(standIn).get(SavedSearchService::class.java)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun listedSearchesAreDeletedOnTheServerAndAFailedDeleteIsAnError() {
        val store = DefaultSavedSearchesStore(service)
        // fetchSavedSearches returns the list together with a flag telling whether more searches
        // remain.
        val (searches, hasMore) = store.fetchSavedSearches(false)
        assertEquals(listOf(9001, 9002), searches.map { it.id })
        assertEquals(false, hasMore)
        assertEquals("Men in their thirties", searches[0].name)

        val states = mutableListOf<DeleteSavedSearchState>()
        val interactor = DeleteSavedSearchInteractor(XlDeleteSavedSearchRepository(service), DeleteSavedSearchPresenterImpl { states += it })
        interactor.delete(9001)
        // A second delete of the same id fails on the server, and the presenter reports that as
        // Error instead of Deleted.
        interactor.delete(9001)
        assertEquals(listOf(DeleteSavedSearchState.Deleted(9001), DeleteSavedSearchState.Error), states)

        // After clear, the refetch shows that 9001 is gone on the server.
        store.clear()
        assertEquals(listOf(9002), store.fetchSavedSearches(false).first.map { it.id })
    }

    @Test
    fun aPaginatedReadReturnsThePageShownAndLoadMoreGrowsIt() {
        // Three saves raise the seed's two searches to five.
        repeat(3) { service.save(-1, JsonSaveSearch("Women $it", 0, mapOf("gender" to "F"))) }
        val store = DefaultSavedSearchesStore(service)
        // The first read returns 4 of the 5 with more left, and a read with true returns the same
        // 4.
        assertEquals(4 to true, store.fetchSavedSearches(false).let { it.first.size to it.second })
        assertEquals(4 to true, store.fetchSavedSearches(true).let { it.first.size to it.second })

        // loadMore adds the remaining one, giving 4 + 1 = 5 with nothing left.
        store.loadMore()
        assertEquals(5 to false, store.fetchSavedSearches(true).let { it.first.size to it.second })
    }
}
