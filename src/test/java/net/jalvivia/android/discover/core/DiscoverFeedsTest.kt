/*
 * Builds a real DiscoverFeeds against the ApiStandIn services and captures the list it hands to
 * its presenter. It then checks the order of feed items under different remote-config flags and
 * onboarding preferences. Each call to feeds() wires a new CachedMembersStore and a new
 * DiscoverFeeds, so a test can change remoteConfig or onboarding between calls and see the new
 * result. feeds() reads rendered straight after loadFeeds returns, so the assertions depend on
 * loadFeeds calling renderFeeds before it returns.
 */
package net.jalvivia.android.discover.core

import android.content.Context
import java.time.Clock
import net.jalvivia.android.account.account.AccountGatewayImpl
import net.jalvivia.android.api.xl.models.enums.Gender2
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.app.onboarding.OnboardingDecider
import net.jalvivia.android.app.onboarding.OnboardingPreferences
import net.jalvivia.android.discover.core.FeedItem.Feed
import net.jalvivia.android.discover.repository.MembersStoreDiscoverRepository
import net.jalvivia.android.event.bus.EventBusImpl
import net.jalvivia.android.members.interactions.BusNotifyingInteractionsStore
import net.jalvivia.android.members.interactions.InMemoryInteractionsStore
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.members.store.ServiceBlockStore
import net.jalvivia.android.membersstore.CachedMembersStore
import net.jalvivia.android.membersstore.MembersCategory
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Discover feed list as the flags, the onboarding state and the member categories of Alice
 * (the stand-in's seed) compose it.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoverFeedsTest {

    /**
     * JUnit creates a new test instance for each test method, so every test gets its own server,
     * which tearDown closes.
     */
    private val standIn = ApiStandIn.start(0)
    private val services = standInServices(standIn)
    private val remoteConfig = InMemoryRemoteConfig()
    /**
     * The preferences are supplied through a lambda over the "onboarding" file, which the third
     * test writes to directly.
     */
    private val onboarding = OnboardingPreferences {
        RuntimeEnvironment.getApplication().getSharedPreferences("onboarding", Context.MODE_PRIVATE)
    }
    /**
     * Holds the last pair passed to renderFeeds. It stays null until the first render, and feeds()
     * reads only the list.
     */
    private var rendered: Pair<List<FeedItem>, Gender2>? = null

    @After
    fun tearDown() = standIn.close()

    private fun feeds(): List<FeedItem> {
        val interactions = services.get(InteractionExclusionsService::class.java)
        // The same InteractionExclusionsService backs both the interactions store and the block
        // store, so both see the same server data.
        val store = CachedMembersStore(
            services.get(MembersService::class.java),
            BusNotifyingInteractionsStore(InMemoryInteractionsStore(interactions), EventBusImpl()),
            ServiceBlockStore(interactions, Clock.systemUTC()),
            Clock.systemUTC(), 20, 10
        )
        DiscoverFeeds(
            AccountGatewayImpl(services.get(AccountService::class.java)),
            object : FeedsPresenter {
                // The presenter only records its arguments, which makes rendered the only output
                // this test observes.
                override fun renderFeeds(items: List<FeedItem>, gender: Gender2) { rendered = items to gender }
            },
            remoteConfig,
            OnboardingDecider(remoteConfig, onboarding),
            MembersStoreDiscoverRepository(store)
        ).loadFeeds()
        // The !! fails the test if loadFeeds returned without rendering.
        return rendered!!.first
    }

    @Test
    fun defaultOrderShowsPromotionsLiveCardsAndEveryCategory() {
        // With no flags saved, the list has ten items: three promotion slots, the live cards, the
        // event and they-fav-me cards, and one feed for each default category.
        assertEquals(
            listOf(
                FeedItem.MediumPromotionItem, FeedItem.ShuffleItem, Feed(MembersCategory.ONLINE, isMosaic = true),
                FeedItem.SmallPromotionItem, FeedItem.LiveVideoRoomItem, FeedItem.LiveRoomItem,
                Feed(MembersCategory.BEHAVIOR), FeedItem.EventItem, Feed(MembersCategory.REVERSE_SEARCH), FeedItem.TheyFavMeItem
            ),
            feeds()
        )
    }

    @Test
    fun newOrderAndLiveTouchPointMoveBehaviourFirstAndDropTheLiveCards() {
        // Compared with the default, this list has no promotion or live items, has BEHAVIOR right
        // after the shuffle, and adds a GENTLEMAN mosaic, for seven items in all.
        remoteConfig.save("feature-flip", mapOf("discover_new_order" to true, "live_touch_point" to true, "gentleman_badge" to true))

        assertEquals(
            listOf(
                FeedItem.ShuffleItem, Feed(MembersCategory.BEHAVIOR), Feed(MembersCategory.ONLINE, isMosaic = true),
                FeedItem.EventItem, Feed(MembersCategory.REVERSE_SEARCH), Feed(MembersCategory.GENTLEMAN, isMosaic = true),
                FeedItem.TheyFavMeItem
            ),
            feeds()
        )
    }

    @Test
    fun onboardingFromProfileCaptureShowsOnlyItsHeaderAndTheShuffle() {
        remoteConfig.save("feature-flip", mapOf("onboarding_from_pc" to true))
        // The flag alone is not enough here; the preference must also ask for onboarding before
        // the feed collapses to two items.
        onboarding.showOnboarding = true

        assertEquals(listOf(FeedItem.OnboardingHeaderItem, FeedItem.ShuffleItem), feeds())

        // Once the swipe is discovered, the next load puts the success header first and writes
        // successHeaderDisplayed back to the same preferences.
        onboarding.swipeDiscovered = true
        assertEquals(FeedItem.OnboardingSuccessItem, feeds().first())
        assertEquals(true, onboarding.successHeaderDisplayed)
    }
}
