/*
 * Drives the Me tab under Robolectric against an ApiStandIn server, once in a bare
 * FragmentActivity and otherwise in MainActivity opened from the Me link. Before each test the
 * registry's cached instances are dropped, the server's settings are merged into the remote
 * configuration, and a member logs in with the token stored. Tests save any flags or links first,
 * poll with awaitUntil until the views load, click, and read the intents Robolectric recorded as
 * started.
 */
package net.jalvivia.android.me

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import net.jalvivia.android.R
import net.jalvivia.android.tap
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.app.home.HomeRouter
import net.jalvivia.android.app.home.HostRouter
import net.jalvivia.android.app.home.MainTab
import net.jalvivia.android.app.home.registerMe
import net.jalvivia.android.app.home.registerMeRoutes
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.ObservableFlag
import net.jalvivia.android.app.screen.fragments.universes.MeCardsFragment
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.me.affiny.MeAffinyFragment
import net.jalvivia.android.me.about.legal.AboutLegalFragment
import net.jalvivia.android.me.covid.vaccine.MeCovidVaccineFragment
import android.widget.TextView
import android.view.ViewGroup
import java.time.Duration
import net.jalvivia.android.routing.AppRouter
import android.content.Intent
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Alice (31, Lyon, one favourite received) opens the Me tab through its link. */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {

    /**
     * JUnit runs each test on a new instance, so every test gets its own server, closed in
     * tearDown.
     */
    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        // Empties the registry's private instances map by reflection, so nothing it cached in an
        // earlier test of the same process is handed out again.
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        // Logs in through the registry's own auth service and keeps the access token in the
        // TokenStore; the !! throws if the login response has no body.
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java)
            .login("alice@example.test", "alice-secret", null).body!!
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
    }

    @After
    fun tearDown() = standIn.close()

    @Test
    fun theMeLinkOpensTheTabWithTheMembersHeaderAndCounters() {
        // Routes the Me link through a router holding only the Me routes; an unrouted link throws
        // at once instead of yielding a default.
        val link = RoutingFeatureFactory().createRouting(app).editProfileRoutes().editPhotos()
        val route = HostRouter(app.getString(R.string.deepLinking_host)).apply { registerMeRoutes() }
            .createIntentRouter { throw AssertionError("no route for $it") }.route(link)
        assertEquals(MeFragment::class, route.fragmentClass)
        assertEquals(MainTab.ME, route.page.menu)

        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // A MaterialComponents theme is set before setup because Material views fail to inflate
        // under a non-Material theme.
        val host = controller.get().apply { setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
        // The factory must be in place before the transaction below, which instantiates the routed
        // class through it rather than through a no-argument constructor.
        host.supportFragmentManager.fragmentFactory = HomeRouter().apply { registerMe(DependencyRegistry, app.resources) }
        controller.setup()
        // commitNow adds the fragment synchronously, so the next line finds exactly one fragment;
        // single throws otherwise.
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, route.fragmentClass!!.java, null).commitNow()
        val me = host.supportFragmentManager.fragments.single() as MeFragment
        val binding = me.getBinding()

        // Waits for the flipper to show its second child and for the favourite counter to be
        // filled.
        awaitUntil { binding.content.flipper.displayedChild == 1 && binding.viewCounters.favoriteTextView.text.isNotEmpty() }
        assertEquals("Alice", binding.content.header.nickname.text.toString())
        assertEquals("31, Lyon", binding.content.header.ageCity.text.toString())
        assertEquals("1", binding.viewCounters.favoriteTextView.text.toString())
        assertEquals(View.VISIBLE, binding.root.findViewById<View>(R.id.me_legacy_fragment_container).visibility)
    }

    /** The Me tab as MainActivity opens it from the Me link, once the splash has loaded the configuration. */
    private fun openMeTabInMain(): Pair<MainActivity, MeFragment> {
        DependencyRegistry.get<ObservableFlag>().value = true
        val main = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().editProfileRoutes().editPhotos()).setup().get()
        // The fragment is found by its "manage" tag; the nullable cast keeps the wait going while
        // it is absent or has no view yet.
        awaitUntil { (main.supportFragmentManager.findFragmentByTag("manage") as MeFragment?)?.view != null }
        return main to main.supportFragmentManager.findFragmentByTag("manage") as MeFragment
    }

    /** Alice, a woman without subscription, is offered the catalogue's pass by the promo breaker, which opens its product page. */
    @Test
    fun thePromoBreakerOffersTheCatalogsProductAndOpensItsProductPage() {
        val (main, me) = openMeTabInMain()
        val breaker = me.getBinding().breaker
        // Waits for the click listener as well as visibility, because a click before the listener
        // is set would start nothing.
        awaitUntil { breaker.isShown && breaker.button.hasOnClickListeners() }
        assertEquals(app.getString(R.string.pass_title), breaker.title.text.toString())
        breaker.button.performClick()
        // The breaker starts its page for a result; comparing one list makes a failure show all
        // three values together.
        val page = shadowOf(main).nextStartedActivityForResult
        assertEquals(listOf("/payment", "PASS", 8890), listOf(page.intent.data!!.path, page.intent.data!!.getQueryParameter("productType"), page.requestCode))
    }

    /** With the cross-sell flag the store card shows; its button opens the store page of the configured app. */
    @Test
    fun theStoreCardOpensTheStorePageOfTheConfiguredApp() {
        val config = DependencyRegistry.get<RemoteConfig>() as MutableRemoteConfig
        config.save("feature-flip", mapOf("affiny_cross_sell" to true))
        config.save("affiny", mapOf("package_name" to "net.example.affiny"))
        val (main, me) = openMeTabInMain()
        val card = { meCard<MeAffinyFragment>(me) }
        awaitUntil { card()?.isShown == true }
        (card() as jalvivia.android.me.breaker.view.MeBreakerView).button.performClick()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "net.example.affiny"), listOf(store.action, store.data!!.getQueryParameter("id")))
    }

    /**
     * A two-level lookup: the first MeCardsFragment among the tab's children, then the first F
     * among its children; any missing step gives null.
     */
    private inline fun <reified F : androidx.fragment.app.Fragment> meCard(me: MeFragment): View? =
        me.childFragmentManager.fragments.filterIsInstance<MeCardsFragment>().firstOrNull()?.childFragmentManager?.fragments
            ?.filterIsInstance<F>()?.firstOrNull()?.view

    /** With the vaccine flag, Alice (no vaccine status on her profile) gets the vaccine card, whose button opens the profile editor. */
    @Test
    fun theVaccineCardOpensTheProfileEditor() {
        (DependencyRegistry.get<RemoteConfig>() as MutableRemoteConfig).save("feature-flip", mapOf("covid_vaccine" to true))
        val (main, me) = openMeTabInMain()
        awaitUntil { (meCard<MeCovidVaccineFragment>(me) as jalvivia.android.me.breaker.view.MeBreakerView?)?.button?.hasOnClickListeners() == true }
        (meCard<MeCovidVaccineFragment>(me) as jalvivia.android.me.breaker.view.MeBreakerView).button.performClick()
        assertEquals("/profile-edit", shadowOf(main).nextStartedActivity.data!!.path)
    }

    /** The counters open the received favourites and visits; the bottom links the call badges and the app's store page. */
    @Test
    fun theCountersAndTheBottomLinksOpenTheirScreens() {
        val (main, me) = openMeTabInMain()
        val cards = { me.childFragmentManager.fragments.filterIsInstance<MeCardsFragment>().firstOrNull()?.view }
        awaitUntil { me.getBinding().viewCounters.favoriteTextView.text.isNotEmpty() && cards() != null }
        me.getBinding().viewCounters.favoriteImageView.performClick()
        me.getBinding().viewCounters.visitImageView.performClick()
        cards()!!.findViewById<View>(R.id.me_legacy_first_bottom_link).performClick()
        cards()!!.findViewById<View>(R.id.me_legacy_second_bottom_link).performClick()
        // Robolectric's nextStartedActivity hands back the most recent intent first, so the four
        // reads come newest first and reversed() restores click order.
        assertEquals(listOf("/activities/favorites/received", "/activities/visits/received", "/manage-calls-badges", "/store/apps/details"),
            List(4) { shadowOf(main).nextStartedActivity.data!!.path }.reversed())
    }

    /** Alice has the contact filters: the Me tab shows their icon with its coachmark once, and the icon opens them. */
    @Test
    fun theContactFilterIconShowsItsCoachmarkAndOpensTheFilters() {
        val (main, me) = openMeTabInMain()
        val icon = me.getBinding().viewCounters.contactFilterImageView
        val coachmark = app.getString(R.string.retro_coachmark_contact_filter)
        // Each poll also moves the main looper's clock on by 100 ms so delayed posts run; the
        // coachmark is searched for in every window.
        awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); icon.isShown && coachmark in windowTexts() }
        icon.performClick()
        assertEquals("/contact-filter", shadowOf(main).nextStartedActivity.data!!.path)
    }

    /** The legal card lists the configured pages; a page opens in the browser and the licences entry opens the licences. */
    @Test
    fun theLegalLinksOpenTheConfiguredPageAndTheLicences() {
        (DependencyRegistry.get<RemoteConfig>() as MutableRemoteConfig).save("link", mapOf("terms" to "https://legal.test/terms"))
        val (main, me) = openMeTabInMain()
        val legal = { me.childFragmentManager.fragments.filterIsInstance<MeCardsFragment>().firstOrNull()?.childFragmentManager?.fragments
            ?.filterIsInstance<AboutLegalFragment>()?.firstOrNull()?.takeIf { it.view != null }?.getBinding() }
        awaitUntil { legal()?.firstLink?.run { isShown && hasOnClickListeners() } == true }
        tap(legal()!!.root, "Terms of service")
        assertEquals(listOf(Intent.ACTION_VIEW, "https://legal.test/terms"), shadowOf(main).nextStartedActivity.let { listOf(it.action, it.dataString) })
        tap(legal()!!.root, "Licences")
        assertEquals("/licenses", shadowOf(main).nextStartedActivity.data!!.path)
    }

    /** The texts of the windows on screen (a popup's bubble is a window of its own). */
    private fun windowTexts(): List<String> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        // WindowManagerGlobal's singleton keeps the root view of every added window in mViews,
        // read here by reflection; popups appear there as roots of their own.
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        // Collects text depth-first; any TextView subclass, buttons included, counts, and other
        // leaf views add nothing.
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        return roots.filterIsInstance<View>().flatMap { texts(it) }
    }

    private fun awaitUntil(condition: () -> Boolean) {
        // At most 400 tries 50 ms apart. The main looper is idled each try because Robolectric
        // runs posted main-thread work only then; the sleep gives the background thread and server
        // time.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("the Me tab did not load")
    }
}
