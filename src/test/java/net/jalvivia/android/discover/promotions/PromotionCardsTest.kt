/*
 * Builds each promotion view model through its factory, all against PromotionService from
 * ApiStandIn, then loads it and reads the resulting LiveData state. Every factory receives the
 * same service, clock, InlineExecutors and remoteConfig. A test picks the view-model class, calls
 * load() or get(), and reads the state through current(). Because the clock is the system clock,
 * the time-window checks run against the real current time.
 */
package net.jalvivia.android.discover.promotions

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.time.Clock
import net.jalvivia.android.api.xl.services.PromotionService
import net.jalvivia.android.discover.promotions.core.PromotionRedirection
import net.jalvivia.android.discover.promotions.large.LargePromotionViewModelFactory
import net.jalvivia.android.discover.promotions.large.presentation.LargePromotionViewModel
import net.jalvivia.android.discover.promotions.large.presentation.PromotionState as LargeState
import net.jalvivia.android.discover.promotions.medium.MediumPromotionViewModelFactory
import net.jalvivia.android.discover.promotions.medium.custom.coaching.CoachingViewModelFactory
import net.jalvivia.android.discover.promotions.medium.custom.lara.LaraViewModelFactory
import net.jalvivia.android.discover.promotions.medium.custom.presentation.CustomPromotionState
import net.jalvivia.android.discover.promotions.medium.custom.presentation.CustomPromotionViewModel
import net.jalvivia.android.discover.promotions.medium.custom.quiz.CustomPromotionViewModelFactory
import net.jalvivia.android.discover.promotions.medium.presentation.MediumPromotionState
import net.jalvivia.android.discover.promotions.medium.presentation.MediumPromotionViewModel
import net.jalvivia.android.discover.promotions.small.PromotionViewModelFactory
import net.jalvivia.android.discover.promotions.small.presentation.PromotionState
import net.jalvivia.android.discover.promotions.small.presentation.SmallPromotionViewModel
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.members.standInServices
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The promotion cards read GET /promotions of the stand-in, whose seed holds one card of each type
 * running now, plus an ended small card and a large card that starts in 2034.
 */
@RunWith(RobolectricTestRunner::class)
class PromotionCardsTest {

    private val standIn = ApiStandIn.start(0)
    /**
     * The service is created once per test, so closing standIn afterwards makes its requests fail.
     */
    private val service = standInServices(standIn).get(PromotionService::class.java)
    private val remoteConfig = InMemoryRemoteConfig()
    private val clock = Clock.systemUTC()

    @After
    fun tearDown() = standIn.close()

    /**
     * Wraps Factory.create so a test names the view-model class inline, without a
     * ViewModelProvider.
     */
    private fun <T : ViewModel> ViewModelProvider.Factory.build(type: Class<T>): T = create(type)

    /**
     * Drains the main looper so posted values are delivered, then reads the value. The !! fails
     * the test if no state was set.
     */
    private fun <T> LiveData<T>.current(): T {
        shadowOf(Looper.getMainLooper()).idle()
        return value!!
    }

    @Test
    fun smallCardShowsTheRunningSmallPromotionWithItsDeepLink() {
        val viewModel = PromotionViewModelFactory(service, clock, InlineExecutors, remoteConfig)
            .build(SmallPromotionViewModel::class.java)

        viewModel.load()

        // The loaded small card carries its id, title, subtitle and an internal-link redirection.
        assertEquals(
            PromotionState.Loaded("9001", "Meet tonight", "Members near you are online",
                PromotionRedirection.InternalLinkTarget("jalvivia://jalvivia.net/search")),
            viewModel.state.current()
        )
    }

    @Test
    fun liveTouchPointMarksThePromotionIdForTracking() {
        remoteConfig.save("feature-flip", mapOf("live_touch_point" to true))
        val viewModel = PromotionViewModelFactory(service, clock, InlineExecutors, remoteConfig)
            .build(SmallPromotionViewModel::class.java)

        viewModel.load()

        // With live_touch_point on, the id gains a "_live" suffix, so "9001" becomes "9001_live".
        assertEquals("9001_live", (viewModel.state.current() as PromotionState.Loaded).id)
    }

    @Test
    fun largeCarouselKeepsOnlyLargeCardsWithinTheirWindow() {
        val viewModel = LargePromotionViewModelFactory(service, clock, InlineExecutors, remoteConfig)
            .build(LargePromotionViewModel::class.java)

        viewModel.get()

        // Only one large card remains after filtering: the seeded large card whose window has not
        // yet opened is dropped.
        val cards = (viewModel.liveData.current() as LargeState.Success).promotions
        assertEquals(listOf("Chat rooms"), cards.map { it.title })
        // The card's image resolves to a local drawable.
        assertEquals(R.drawable.circle_promoted_chat_room, cards[0].image)
    }

    @Test
    fun mediumCardCarriesLiveBadgeLayerAndPictogram() {
        val viewModel = MediumPromotionViewModelFactory(service, clock, InlineExecutors, remoteConfig)
            .build(MediumPromotionViewModel::class.java)

        viewModel.get()

        val card = viewModel.liveData.current() as MediumPromotionState.Success
        // Live badge, layer and pictogram are checked together as one list.
        assertEquals(listOf(true, true, R.drawable.icon_mic_pink), listOf(card.isLive, card.hasLayer, card.pictoRes))
        assertEquals(PromotionRedirection.ExternalLinkTarget("https://events.example.test/video"), card.redirection)
    }

    @Test
    fun quizLaraAndCoachingCardsEachPickTheirOwnType() {
        // All three factories build the same CustomPromotionViewModel class, yet each selects a
        // different promotion, as the three distinct titles show.
        val titles = listOf(
            CustomPromotionViewModelFactory(service, clock, InlineExecutors, remoteConfig),
            LaraViewModelFactory(service, clock, InlineExecutors, remoteConfig),
            CoachingViewModelFactory(service, clock, InlineExecutors, remoteConfig)
        ).map { factory ->
            val viewModel = factory.build(CustomPromotionViewModel::class.java)
            viewModel.get()
            viewModel.liveData.current() as CustomPromotionState.Success
        }

        assertEquals(listOf("Blind test", "Lara", "Live coaching"), titles.map { it.title })
        // Of the three cards, only the coaching card is checked for a video URL.
        assertEquals("https://videos.example.test/coach.mp4", titles[2].videoUrl)
    }

    @Test
    fun aServerFailureHidesTheCards() {
        // The server is closed before the view models are built, so both requests fail. The small
        // card reports Hidden, while the large carousel reports ErrorState.
        standIn.close()
        val small = PromotionViewModelFactory(service, clock, InlineExecutors, remoteConfig)
            .build(SmallPromotionViewModel::class.java)
        val large = LargePromotionViewModelFactory(service, clock, InlineExecutors, remoteConfig)
            .build(LargePromotionViewModel::class.java)

        small.load()
        large.get()

        assertEquals(PromotionState.Hidden, small.state.current())
        assertEquals(LargeState.ErrorState, large.liveData.current())
    }
}
