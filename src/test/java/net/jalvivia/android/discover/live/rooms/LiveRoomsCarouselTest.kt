/*
 * Shows LiveRoomsFragment in a Robolectric FragmentActivity, backed by LiveRoomsService from
 * ApiStandIn. It checks whether the carousel appears, which intent a tap starts and which tracking
 * actions fire. showCarousel builds a new activity and fragment on each call, and each of them
 * reads the current remoteConfig, so flags saved before a call take effect for it. The tracker
 * stub keeps only the action of each event, in the order received.
 */
package net.jalvivia.android.discover.live.rooms

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.discover.live.rooms.databinding.FragmentLiveRoomsBinding
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The audio-room carousel over GET /liveroom/rooms of the stand-in: "Travel stories" (open, Bruno
 * inside) and "Film club" (closed).
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomsCarouselTest {

    private val standIn = ApiStandIn.start(0)
    /**
     * The service is created once, so closing standIn later makes every request from it fail.
     */
    private val service = standInServices(standIn).get(LiveRoomsService::class.java)
    private val remoteConfig = InMemoryRemoteConfig()
    /**
     * Tracked actions, in order, which the tap test compares as a whole list.
     */
    private val events = mutableListOf<String?>()
    private val tracker = object : AppTracker {
        override fun trackScreen(screen: String?) = Unit
        override fun trackPage(virtualPageName: String) = Unit
        override fun trackEvent(category: String?, action: String?, label: String?) { events += action }
        override fun trackPurchase(category: String?, action: String?, label: String?, value: Long?) = Unit
        override fun trackDimensions(map: Map<String, String>) = Unit
    }

    @After
    fun tearDown() = standIn.close()

    private fun showCarousel(): Pair<FragmentActivity, FragmentLiveRoomsBinding> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val module = LiveRoomsModule(service, activity.resources)
        // The view-model factory reaches the fragment through a lambda rather than as an instance.
        val fragment = LiveRoomsFragment(tracker, remoteConfig, RoutingFeatureFactory().createRouting(activity)) {
            LiveRoomsViewModelFactory(module, InlineExecutors)
        }
        // commitNow attaches the fragment synchronously. The idle that follows runs the
        // main-looper work posted while it loads.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment.getBinding()
    }

    @Test
    fun carouselListsTheRoomsAndATapJoinsTheRoom() {
        remoteConfig.save("feature-flip", mapOf("live_room_hyperconnect" to true, "live_room_participants" to true))
        val (activity, view) = showCarousel()

        assertEquals(View.VISIBLE, view.liveRoomsContainer.visibility)
        assertEquals("Live every evening", view.descriptionText.text.toString())
        assertEquals(View.VISIBLE, view.discoverParticipantsCta.visibility)
        val list = view.listView
        // RecyclerView creates no view holders until it is measured and laid out, so the list is
        // sized by hand to 1080 by 800. Without that, findViewHolderForAdapterPosition would
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 800)
        assertEquals(2, list.adapter!!.itemCount)

        // Taps the first room card, which the next assertions expect to be the room with id
        // "8001".
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("net.jalvivia.android.JOIN_ROOM", intent.action)
        assertEquals("8001", intent.getStringExtra("net.jalvivia.android.intent.extra.public.video.room.id"))
        // Exactly two events are expected: the display event from showing the carousel, then the
        // tap event.
        assertEquals(listOf("AudioRoom_Carrousel_Display", "AudioRoom_RoomCard_Tap"), events)
    }

    @Test
    fun carouselStaysHiddenWhenTheFlagIsOffOrTheServerFails() {
        // With no flag saved, the container is gone and no adapter is ever set on the list.
        val (_, off) = showCarousel()
        assertEquals(View.GONE, off.liveRoomsContainer.visibility)
        assertEquals(null, off.listView.adapter)

        remoteConfig.save("feature-flip", mapOf("live_room_hyperconnect" to true))
        // Closing the server before the second showCarousel makes the rooms request fail, and the
        // container stays gone even with the flag on.
        standIn.close()
        val (_, failed) = showCarousel()
        assertEquals(View.GONE, failed.liveRoomsContainer.visibility)
    }
}
