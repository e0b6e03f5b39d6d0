/*
 * Covers the event detail screen in two ways. show routes the discovery match link through
 * HostRouter's events routes, checks that it targets EventDetailFragment, and builds the fragment
 * by hand from EventDetailModule with a gateway that has no account. openFromMain signs in with
 * signInFromStart, launches MainActivity with the link and waits for the fragment tagged
 * "social-events/detail" to show flipper child 1. The tests cover content, error, price and
 * registration links, the attendee preview, and leaving an in-progress event, once with an
 * activity recreation. A helper adds that in-progress event by editing the ApiStandIn's private
 * event list through reflection.
 */
package net.jalvivia.android.socialevents.detail

import android.os.Looper
import android.view.View
import android.widget.TextView
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.signInFromStart
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.socialevents.unsubscribe.UnsubscribeDialogFragment
import androidx.appcompat.app.AppCompatActivity
import java.time.Clock
import net.jalvivia.android.R
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.SocialEventsService
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.app.home.HostRouter
import net.jalvivia.android.app.home.registerEventsRoutes
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.socialevents.socialEventsServices
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The event detail screen as its link opens it, against the stand-in's events.
 */
@RunWith(RobolectricTestRunner::class)
class EventDetailFragmentTest {

    private val standIn = ApiStandIn.start(0)
    private val services = socialEventsServices(standIn)
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val router = RoutingFeatureFactory().createRouting(activity)

    @After
    fun tearDown() = standIn.close()

    private fun show(eventId: String): EventDetailFragment {
        val link = router.discoveryRoutes().discoveryMatch(eventId)
        // The fallback throws, so a link that matches no events route fails the test.
        val route = HostRouter(activity.getString(R.string.deepLinking_host)).apply { registerEventsRoutes() }
            .createIntentRouter { throw AssertionError("no route for $it") }
            .route(link)
        // Checks the route's target before its arguments factory is used.
        assertEquals(EventDetailFragment::class, route.fragmentClass)
        // getAccount always returns null, so the screen has no account details.
        val gateway = object : AccountGateway { override fun getAccount() = null }
        val module = EventDetailModule(
            activity.resources, Clock.systemUTC(), InlineExecutors, services.get(SocialEventsService::class.java), gateway
        )
        // The arguments come from the route's own factory applied to the link, as when the router
        // opens it; !! fails if the route has no factory.
        val fragment = EventDetailFragment(module.interactor, router, module.liveData)
            .apply { arguments = route.argumentsFactory!!(link) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Idles the main looper after commitNow so posted work runs before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun theEventLinkShowsTheEventAndItsCallToActionOpensTheRegistration() {
        val fragment = show("7001")

        // Flipper child 1 is the content; child 2 is the error page, as
        // anUnknownEventShowsTheErrorPage expects.
        assertEquals(1, fragment.getBinding().flipper.displayedChild)
        assertEquals("Wine tasting in Lyon", fragment.getBinding().contentBinding.toolbar.title.toString())
        assertTrue(fragment.getBinding().primaryButton.isShown)

        fragment.getBinding().primaryButton.performClick()
        // Only the data strings are compared, so the component and extras of the started intent
        // are not checked.
        assertEquals(router.discoveryRoutes().discoveryLike("7001").dataString, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun anUnknownEventShowsTheErrorPage() {
        val fragment = show("9999")

        assertEquals(2, fragment.getBinding().flipper.displayedChild)
    }

    /** Alice opens the event's link in MainActivity. */
    private fun openFromMain(eventId: String): Pair<MainActivity, EventDetailFragment> {
        // Signs in before MainActivity is built; the link comes from the registry's AppRouter.
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        val main = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().discoveryRoutes().discoveryMatch(eventId)).setup().get()
        // The lambda yields null until the fragment exists, has its view and shows content;
        // awaitOnMain keeps waiting until then.
        return main to awaitOnMain {
            (main.supportFragmentManager.findFragmentByTag("social-events/detail") as EventDetailFragment?)
                ?.takeIf { it.view != null && it.getBinding().flipper.displayedChild == 1 }
        }
    }

    @Test
    fun thePriceShowsWithThePassPriceWhichOpensThePassPurchase() {
        val (main, fragment) = openFromMain("7001")
        val content = fragment.getBinding().contentBinding

        // The dot before the digits matches any single character, so the currency symbol is not
        // checked; the actual text is the failure message.
        assertTrue(content.infoItemB.title.text.toString(), content.infoItemB.title.text.matches(Regex("Price: .35\\.5")))
        assertTrue(content.priceText.text.toString(), content.priceText.text.matches(Regex(".29\\.5 with a pass")))
        content.priceText.performClick()
        // Only the data Uri of the started intent is compared with the pass product page.
        assertEquals(DependencyRegistry.get<AppRouter>().productRoutes().productPage("PASS", "1136").data, shadowOf(main).nextStartedActivity.data)
    }

    @Test
    fun aRegisteredMemberSeesTheAttendeePreviewWhoseMemberOpensTheProfile() {
        // A separate client, signed in with the default account of socialEventsServices, registers
        // before the screen opens, so the preview shows attendees.
        services.get(SocialEventsService::class.java).subscribe("7001")
        val (main, fragment) = openFromMain("7001")
        val attendees = fragment.getBinding().contentBinding.firstList
        assertTrue(attendees.isShown)

        val name = attendees.findViewById<TextView>(R.id.discover_list_nameText)
        assertEquals("Bruno", name.text.toString())
        (name.parent as View).performClick()
        // The click goes to the parent of the name view, and only the started intent's data string
        // is checked for 1002.
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.contains("1002"))
    }

    /** A copy of the tasting, as 7004, that started an hour ago and ends in an hour, Alice registered. */
    private fun addStartedEventAliceJoined() {
        // Reaches the private state and events fields of ApiStandIn; each event is a mutable map.
        val state = ApiStandIn::class.java.getDeclaredField("state").apply { isAccessible = true }.get(standIn)
        @Suppress("UNCHECKED_CAST")
        val events = state.javaClass.getDeclaredField("events").apply { isAccessible = true }.get(state) as MutableList<MutableMap<String, Any?>>
        // Z writes a numeric offset such as +0000, and the times are taken in UTC.
        val date = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
        val now = java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC)
        // Copies the first event, so the new one keeps its other fields; only the id, dates and
        // attendees are replaced, and the original map stays unchanged.
        events += LinkedHashMap(events.first()).apply {
            put("event_id", 7004L); put("start_date", date.format(now.minusHours(1))); put("end_date", date.format(now.plusHours(1)))
            put("attendees", mutableListOf<Any>("1001"))
        }
    }

    @Test
    fun aMemberLeavesAStartedEventSheJoinedFromItsDetail() {
        addStartedEventAliceJoined()
        // 7004 is the copy added above, which started an hour ago; the test expects the secondary
        // button for it.
        val (_, fragment) = openFromMain("7004")
        val button = fragment.getBinding().secondaryButton
        assertTrue(button.isShown)

        button.performClick()
        // The dialog is tagged with the event id in the fragment's child fragment manager.
        val dialog = awaitOnMain { fragment.childFragmentManager.findFragmentByTag("7004") as UnsubscribeDialogFragment? }
        dialog.getBinding().confirmButton.performClick()

        awaitOnMain { fragment.getBinding().secondaryButton.takeIf { !it.isShown } }
        // Another unsubscribe from a separate client must be answered 409, so the check depends on
        // the server refusing an unsubscribe once the account has left.
        assertEquals(409, services.get(SocialEventsService::class.java).unsubscribe("7004").code)
    }

    @Test
    fun aMemberWhoTurnsHerPhoneWhileTheLeaveDialogIsOpenLeavesAndSeesItOnTheDetail() {
        addStartedEventAliceJoined()
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        // Keeps the controller rather than the activity, so recreate can be called below.
        val main = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().discoveryRoutes().discoveryMatch("7004")).setup()
        // detail() looks the fragment up again on every call, because recreate replaces the
        // activity and its fragments.
        fun detail() = awaitOnMain {
            (main.get().supportFragmentManager.findFragmentByTag("social-events/detail") as EventDetailFragment?)
                ?.takeIf { it.view != null && it.getBinding().flipper.displayedChild == 1 }
        }
        detail().getBinding().secondaryButton.performClick()
        // The dialog must be open before the activity is recreated.
        awaitOnMain { detail().childFragmentManager.findFragmentByTag("7004") }

        // recreate destroys and rebuilds the activity, as a configuration change does; the dialog
        // is expected back under the new fragment.
        main.recreate()
        val fragment = detail()
        val dialog = awaitOnMain { fragment.childFragmentManager.findFragmentByTag("7004") as UnsubscribeDialogFragment? }
        dialog.getBinding().confirmButton.performClick()

        awaitOnMain { fragment.getBinding().secondaryButton.takeIf { !it.isShown } }
        assertEquals(409, services.get(SocialEventsService::class.java).unsubscribe("7004").code)
    }

    @Test
    fun aRegisteredMembersRegisterOnAnUpcomingEventSendsTheCommandAndOpensTheProductPage() {
        services.get(SocialEventsService::class.java).subscribe("7001")
        val (main, fragment) = openFromMain("7001")
        // The call to action follows the event's status only; the registration screen reads the registration.
        assertTrue(fragment.getBinding().primaryButton.text.startsWith("Register"))

        // The click starts an intent, which is fed to a second MainActivity; that activity is
        // expected to lead to the COMMAND product page.
        fragment.getBinding().primaryButton.performClick()
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val product = DependencyRegistry.get<AppRouter>().productRoutes().productPage("COMMAND", "1045")
        // Drains the started intents until one matches the product page; nextStartedActivity
        // returns null when none is left, which ends the sequence.
        awaitOnMain { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.filterEquals(product) } }
    }
}
