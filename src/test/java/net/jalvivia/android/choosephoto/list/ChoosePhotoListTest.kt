/*
 * Checks the choose-photo list against a local API server: members fetched through
 * RetrofitMembersService are seeded into a MemoryBackedCache, and ChoosePhotoStore builds its
 * photos state and interactor from that service and cache. A load publishes either Loaded or
 * Failed on the photos value, and it must be followed by idling the main looper before the state
 * is read. The first test also feeds the loaded items to ChoosePhotoAdapter to check each
 * position's layout. The second closes the server before loading to get a failure.
 */
package net.jalvivia.android.choosephoto.list

import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.services.RetrofitMembersService
import net.jalvivia.android.app.cache.MemoryBackedCache
import net.jalvivia.android.choosephoto.GetProfilePicturesViewModel
import net.jalvivia.android.choosephoto.list.presentation.ChoosePhotoState
import net.jalvivia.android.choosephoto.list.view.ChoosePhotoAdapter
import net.jalvivia.android.photo.PhotoLayouts
import net.jalvivia.android.photo.aliceRetrofit
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class ChoosePhotoListTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server, which tearDown
     * closes.
     */
    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun listsTheMembersPhotosThenTheAddTileAndEmptiesTheCache() {
        val retrofit = standIn.aliceRetrofit()
        val store = mutableMapOf<String, Any>()
        val cache = MemoryBackedCache<Members>("members", store)
        val membersService = RetrofitMembersService({ retrofit })
        // The members body is cached before the store is built, so the later assertion can show
        // that the load emptied the cache. A null body throws here through !!.
        cache.setValue(membersService.getMembers().body!!)
        val component = ChoosePhotoStore(membersService, cache, RuntimeEnvironment.getApplication().resources)

        // The view model is given the store's own photos holder and interactor, so
        // loadProfilePictures writes into the state the assertions read.
        GetProfilePicturesViewModel(component.photos, component.interactor, EmptyCoroutineContext).loadProfilePictures()
        // Runs what was posted to the main looper, so the new state is in place before it is read.
        ShadowLooper.idleMainLooper()

        // The cast throws ClassCastException if the load ended in any state other than Loaded.
        val items = (component.photos.value as ChoosePhotoState.Loaded).photoListItems
        // The expected order is the two photo ids, then a last item with an empty id, which is the
        // add tile.
        assertEquals(listOf("2001", "2002", ""), items.map { it.id })
        assertEquals(listOf(true, false, false), items.map { it.isMain })
        // After the load no Members entry is left in the cache.
        assertNull(cache.find(Members::class.java))
        val tracker = object : AppTracker {
            override fun trackScreen(screen: String?) = Unit
            override fun trackPage(virtualPageName: String) = Unit
            override fun trackEvent(category: String?, action: String?, label: String?) = Unit
            override fun trackPurchase(category: String?, action: String?, label: String?, value: Long?) = Unit
            override fun trackDimensions(map: Map<String, String>) = Unit
        }
        val adapter = ChoosePhotoAdapter(items, tracker, object : PictureItemListener {
            override fun onAddClick() = Unit
            override fun onItemClick(pictureId: String, isMainPicture: Boolean) = Unit
        })
        // Maps each position to its view type: both photos give PHOTO and the empty-id item gives
        // ADD.
        assertEquals(listOf(PhotoLayouts.PHOTO, PhotoLayouts.PHOTO, PhotoLayouts.ADD), items.indices.map { adapter.getItemViewType(it) })
    }

    @Test
    fun aFailedRequestGivesFailed() {
        val retrofit = standIn.aliceRetrofit()
        // The server is closed before any request, so the load's call fails.
        standIn.close()
        val component = ChoosePhotoStore(RetrofitMembersService({ retrofit }), MemoryBackedCache("members", mutableMapOf()),
            RuntimeEnvironment.getApplication().resources)

        // The interactor is called directly, without the view model, and its result still lands on
        // photos.
        component.interactor.load()
        ShadowLooper.idleMainLooper()

        assertEquals(ChoosePhotoState.Failed, component.photos.value)
    }
}
