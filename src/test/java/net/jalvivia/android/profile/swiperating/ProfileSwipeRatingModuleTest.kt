package net.jalvivia.android.profile.swiperating

import android.os.Looper
import java.time.Clock
import net.jalvivia.android.api.xl.models.enums.Direction
import net.jalvivia.android.api.xl.models.enums.InteractionList
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.event.bus.EventBusImpl
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.members.interactions.BusNotifyingInteractionsStore
import net.jalvivia.android.members.interactions.InMemoryInteractionsStore
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.profile.swiperating.presentation.SwipeRatingPresentation
import net.jalvivia.android.profile.swiperating.repository.SwipeRatingRepositoryDefault
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Alice swipes in the online stack: a like becomes a favourite, a pass can be undone. */
@RunWith(RobolectricTestRunner::class)
class ProfileSwipeRatingModuleTest {

    private val standIn = ApiStandIn.start(0)
    private val service = standInServices(standIn).get(InteractionExclusionsService::class.java)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun likeIsSentAsAFavouriteAndAPassCanBeTakenBack() {
        val store = BusNotifyingInteractionsStore(InMemoryInteractionsStore(service), EventBusImpl())
        // InlineExecutors is passed as the module's executors, and each swipe is followed by an
        // idle of the main looper before the presentation is read.
        val module = ProfileSwipeRatingModule(InlineExecutors, SwipeRatingRepositoryDefault(store, Clock.systemUTC()))

        // true is a like. After it, the presentation is expected to read Unrated for that member
        // id.
        module.interactor().notifySwipeRating("1002", true, "online")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SwipeRatingPresentation.Unrated("1002"), module.presentation().value)

        // false is a pass. After it, the presentation is expected to read Rated for the passed id.
        module.interactor().notifySwipeRating("1003", false, "online")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SwipeRatingPresentation.Rated("1003"), module.presentation().value)

        // Only the like shows up as a sent favourite: one entry after two swipes.
        val sent = service.getInteractions(InteractionList.FAVORITES, Direction.SENT).body!!.interactions
        assertEquals(1, sent.size)
        // The store keeps both answers in swipe order, "yes" then "no". clear() then leaves only
        // the like, which is how the pass is taken back.
        assertEquals(listOf("yes", "no"), store.get().interactions.map { it.answer })
        store.clear()
        assertEquals(listOf("yes"), store.get().interactions.map { it.answer })
    }
}
