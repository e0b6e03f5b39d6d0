/*
 * Tests the social events list in two ways. show builds SocialEventsListFragment directly in a
 * plain AppCompatActivity, with an InMemoryRemoteConfig, a RecordingTracker and an account
 * gateway. The MainActivity helper signs in a second account through signInFromStart, turns on the
 * user-generated events flag and its links, and opens the discovery feed. The direct tests check
 * the upcoming list, the card click and its tracked event, and the past events heading. The
 * MainActivity tests check the group and meetup rows, the banner, the tabs, the card layout at
 * phone size, and a refresh after a registration made through another client.
 */
package net.jalvivia.android.socialevents.list

import android.os.Looper
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import net.jalvivia.android.assertApart
import net.jalvivia.android.atPhoneSize
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.signInFromStart
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.routing.AppRouter
import org.junit.Assert.assertTrue
import androidx.appcompat.app.AppCompatActivity
import net.jalvivia.android.account.account.Account
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.models.enums.Gender2
import net.jalvivia.android.api.xl.services.SocialEventsService
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.app.home.SocialEventsListViewModelFactory
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.socialevents.RecordingTracker
import net.jalvivia.android.socialevents.TestBrand
import net.jalvivia.android.socialevents.list.databinding.EventChipCardBinding
import net.jalvivia.android.socialevents.list.presentation.UpcomingViewData
import net.jalvivia.android.socialevents.list.view.UpcomingEventAdapter
import net.jalvivia.android.socialevents.socialEventsServices
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SocialEventsListFragmentTest {

    private val standIn = ApiStandIn.start(0)
    private val router = RoutingFeatureFactory().createRouting(RuntimeEnvironment.getApplication())
    private val tracker = RecordingTracker()
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun tearDown() = standIn.close()

    /**
     * Each call signs in with its own service client, so a test can choose the account; the
     * gateway returns account, which is null by default.
     */
    private fun show(remoteConfig: InMemoryRemoteConfig, email: String = "alice@example.test", password: String = "alice-secret",
                     account: Account? = null): SocialEventsListFragment {
        val service = socialEventsServices(standIn, email, password).get(SocialEventsService::class.java)
        val accounts = object : AccountGateway { override fun getAccount() = account }
        // The fragment builds the view-model factory lazily, and the factory gets the same
        // remoteConfig as the fragment.
        val fragment = SocialEventsListFragment(router, tracker, remoteConfig) {
            SocialEventsListViewModelFactory(InlineExecutors, SocialEventsListModule(activity.resources, remoteConfig, TestBrand, service, accounts))
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun upcomingAndPastEventsAreShownAndACardOpensItsDetail() {
        val fragment = show(InMemoryRemoteConfig())
        val content = fragment.getBinding().content
        // Flipper child 1 is the loaded content.
        assertEquals(1, fragment.getBinding().viewFlipper.displayedChild)

        // currentList holds the items submitted to the adapter; the cast fails if the adapter type
        // changes.
        val upcoming = (content.pagedList.adapter as UpcomingEventAdapter).currentList
        // assertEquals on lists compares position by position, so the order of the events is
        // checked too.
        assertEquals(listOf("Wine tasting in Lyon", "Online quiz night"), upcoming.map { (it as UpcomingViewData.Event).title })
        assertEquals(1, content.featuredList.adapter!!.itemCount)
        // mainFlipper shows child 1 here; the tabs test below reaches children 2 and 3.
        assertEquals(1, content.mainFlipper.displayedChild)

        // The click goes to the card view inside the holder, not to the item view.
        content.pagedList.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<android.view.View>(net.jalvivia.android.R.id.social_events_card_view).performClick()
        assertEquals("jalvivia://jalvivia.net/social-events/7001/detail", shadowOf(activity).nextStartedActivity.dataString)
        // Exactly one event must be recorded, in RecordingTracker's category/action/label form.
        assertEquals(listOf("Social Events/Paying_Event_Click/Offline"), tracker.events)
    }

    @Test
    fun aWomansPastEventsAreTitledAsHerOwn() {
        // Alice went to 7003; her list is her own, whatever her gender.
        val fragment = show(InMemoryRemoteConfig(), account = Account(1001, Gender2.FM, false, 2, null, false, Account.Member(null)))
        assertEquals("Your past events", fragment.getBinding().content.sortBar.infoText.text.toString())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Bruno (going to 7001, went to 7003) opens the events link in MainActivity, with the user-generated events on. */
    private fun openAsBruno(): Pair<MainActivity, SocialEventsListFragment> {
        signInFromStart(standIn, "bruno@example.test", "bruno-secret", mapOf("feature-flip" to mapOf("uge_events" to true),
            "social_events" to listOf("group_url", "meetup_faq_url", "meetup_url", "meetup_privacy_url", "group_faq_url", "group_name")
                .associate { "uge_$it" to "https://uge.example.test/$it" }))
        val main = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().discoveryRoutes().discoveryFeed()).setup().get()
        // The lambda yields null until the fragment tagged "social-events" has its view and shows
        // content.
        return main to awaitOnMain {
            (main.supportFragmentManager.findFragmentByTag("social-events") as SocialEventsListFragment?)
                ?.takeIf { it.view != null && it.getBinding().viewFlipper.displayedChild == 1 }
        }
    }

    @Test
    fun theGroupMessageAndBannerOfUserGeneratedEventsOpenTheirPages() {
        val (main, fragment) = openAsBruno()
        val content = fragment.getBinding().content
        val upcoming = (content.pagedList.adapter as UpcomingEventAdapter).currentList
        // Expects a Group entry at position 1 and a Meetup entry last; the whole list is the
        // failure message.
        assertTrue(upcoming.toString(), upcoming[1] is UpcomingViewData.Group && upcoming.last() is UpcomingViewData.Meetup)
        assertEquals(View.VISIBLE, content.banner.visibility)

        // Position 1 is the Group row checked above.
        content.pagedList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("https://uge.example.test/group_url", shadowOf(main).nextStartedActivity.dataString)
        content.banner.performClick()
        // The banner opens the discovery empty route, compared by data Uri.
        assertEquals(DependencyRegistry.get<AppRouter>().discoveryRoutes().discoveryEmpty().data, shadowOf(main).nextStartedActivity.data)
    }

    @Test
    fun theYoursAndPastTabsSwitchAndPullToRefreshShowsANewRegistration() {
        val (main, fragment) = openAsBruno()
        val content = fragment.getBinding().content
        // mainFlipper child 2 holds the account's own registrations, one card here.
        assertEquals(2, content.mainFlipper.displayedChild)
        assertEquals(1, content.eventList.adapter!!.itemCount)
        // His registration's card, at phone size, shows its day, month, name and city under its chip.
        atPhoneSize(main.window.decorView)
        EventChipCardBinding.bind(content.eventList.getChildAt(0)).run {
            // Both checks list the five views in the same order, so chip pairs with "See details",
            // titleText with "12", and so on.
            assertApart(chip, titleText, dateText, trailingText, statusText)
            assertEquals(listOf("See details", "12", "Jun", "Wine tasting in Lyon", "Lyon"), listOf(chip, titleText, dateText, trailingText, statusText).map { it.text.toString() })
        }

        // Clicking the filter's secondary text moves mainFlipper to child 3, with one featured
        // item.
        content.filters.secondaryText.performClick()
        assertEquals(3, content.mainFlipper.displayedChild)
        assertEquals(View.VISIBLE, content.featuredList.visibility)
        assertEquals(1, content.featuredList.adapter!!.itemCount)

        // Bruno registers for the quiz elsewhere; pulling the list down shows it among his events.
        socialEventsServices(standIn, "bruno@example.test", "bruno-secret").get(SocialEventsService::class.java)
            .subscribe("7002")
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(content.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh listener is read from SwipeRefreshLayout's private mListener and called
        // directly, because setRefreshing does not notify it. The wait ends when Unit.takeIf
        // yields non-null, which happens at two cards.
        awaitOnMain { Unit.takeIf { content.eventList.adapter!!.itemCount == 2 } }
    }
}
