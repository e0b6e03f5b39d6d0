package net.jalvivia.android.search.form

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.R
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.app.home.HomeRouter
import net.jalvivia.android.app.home.HostRouter
import net.jalvivia.android.app.home.MainTab
import net.jalvivia.android.app.home.registerRoutes
import net.jalvivia.android.app.home.registerSModules
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.members.list.ui.MembersListLayout
import net.jalvivia.android.search.form.view.SearchAgeView
import net.jalvivia.android.search.hub.SearchHubContainerFragment
import net.jalvivia.android.search.hub.SearchHubFragment
import net.jalvivia.android.search.hub.HubViewIds
import net.jalvivia.android.search.list.RegularSearch
import net.jalvivia.android.search.list.SearchResultFragment
import net.jalvivia.android.unlogged.splash.SplashActivity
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

/** Alice (searching men of 28 to 45) opens the Search tab, the form, narrows the ages to 40-60 and searches. */
@RunWith(RobolectricTestRunner::class)
class SearchFormJobTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        // Reflection empties the registry's private "instances" map, so later gets cannot return
        // instances kept from an earlier test.
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        app.getSharedPreferences("onetrust_consent", 0).edit().putBoolean("banner_shown", true).commit()
        // body!! fails the setup at once if the login answer has no body.
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java)
            .login("alice@example.test", "alice-secret", null).body!!
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
        // The launcher loads the stand-in's configuration (its defaults give the form's distances).
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)).setup().get()
        // The splash activity turning isFinishing is the only signal the test uses that its
        // loading is done.
        awaitUntil { splash.isFinishing }
        // The flag is saved only after the splash has run.
        config.save("feature-flip", mapOf("search_monetization" to true))
    }

    @After
    fun tearDown() = standIn.close()

    @Test
    fun theSearchTabOpensTheFormWhoseCriteriaRunTheSearch() {
        val routing = RoutingFeatureFactory().createRouting(app)
        // Any link without a route throws an AssertionError that names it, so a wrong route fails
        // the test instead of falling back somewhere.
        val router = HostRouter(app.getString(R.string.deepLinking_host)).apply { registerRoutes(DependencyRegistry.get<RemoteConfig>()) }
            .createIntentRouter { throw AssertionError("no route for $it") }
        // The registration start link is expected to land on the search tab, whose screen is the
        // hub container.
        val tab = router.route(routing.registrationRoutes().registrationStart())
        assertEquals(SearchHubContainerFragment::class, tab.fragmentClass)
        assertEquals(MainTab.SEARCH, tab.page.menu)

        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme and the fragment factory are set on the activity before setup. That way the
        // fragments added during and after setup are built with both.
        val host = controller.get().apply { setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
        // open passes only a fragment class, so this HomeRouter factory is what instantiates each
        // fragment.
        host.supportFragmentManager.fragmentFactory = HomeRouter().apply { registerSModules(DependencyRegistry, app.resources) }
        controller.setup()
        val hubContainer = open(host, tab.fragmentClass!!.java) as SearchHubContainerFragment
        val hub = hubContainer.childFragmentManager.findFragmentById(HubViewIds.hubIdFragmentContainer) as SearchHubFragment
        val hubList = hub.requireView() as RecyclerView
        // The hub's first card holds the search criteria.
        awaitUntil { hubList.findViewHolderForAdapterPosition(0) != null }
        hubList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The card click starts an activity instead of navigating in place. The test reads its
        // link and opens the form itself.
        val formLink = shadowOf(host).nextStartedActivity.data!!
        assertEquals("/search/criteria", formLink.path)

        val form = open(host, SearchFormFragment::class.java,
            SearchFormFragment.createArguments(formLink.getQueryParameter("shouldCreateSavedSearch").toBoolean())) as SearchFormFragment
        val view = form.requireView()
        // The form counts as ready once its flipper shows child 1.
        awaitUntil { view.findViewById<ViewFlipper>(R.id.search_form_flipper).displayedChild == 1 }
        // The first four criteria keys must arrive in exactly this order.
        assertEquals(listOf("height", "eyes", "hobbies", "smoker"),
            (0 until 4).map { i -> (view.findViewById<RecyclerView>(R.id.search_form_criteria).adapter as net.jalvivia.android.search.form.view.CriteriaAdapter).currentList[i].key })

        // The member drags the age range to 40-60: the button counts the one member it finds.
        val ages = view.findViewById<SearchAgeView>(R.id.search_form_age)
        // Moves the lower thumb from its current value to 40.
        drag(ages, ages.values[0], 40f)
        assertEquals(40, ages.ageRange!!.lower)
        val button = view.findViewById<android.widget.Button>(R.id.search_form_button)
        // The button text is expected to carry the number of members found for the new range.
        awaitUntil { button.text == "See 1 profile" }
        button.performClick()

        val resultsLink = shadowOf(host).nextStartedActivity.data!!
        assertEquals("/search/advanced/results", resultsLink.path)
        assertEquals("40", resultsLink.getQueryParameter("from_age"))
        // Every query parameter becomes a search param except shouldCreateSavedSearch, which Map
        // minus removes before the results screen gets the map.
        val params = resultsLink.queryParameterNames.associateWith { resultsLink.getQueryParameter(it)!! } - "shouldCreateSavedSearch"
        val results = open(host, SearchResultFragment::class.java, SearchResultFragment.newArguments(RegularSearch(params, false)))
        val members = results.requireView().findViewById<MembersListLayout>(R.id.list_members)
        // The test passes once the list holds one member, and awaitUntil throws if it never does.
        awaitUntil { members.adapter?.itemCount == 1 }
    }

    /**
     * replace removes the previous fragment and commitNow runs the transaction synchronously, so
     * fragments.last() is the one just added.
     */
    private fun open(host: FragmentActivity, type: Class<out Fragment>, arguments: Bundle? = null): Fragment {
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, type, arguments).commitNow()
        return host.supportFragmentManager.fragments.last()
    }

    /** A finger moves a thumb of the slider from one value to another. */
    private fun drag(slider: SearchAgeView, from: Float, to: Float) {
        // The track width excludes the padding on both sides, and x maps a value linearly onto it.
        // For example, with valueFrom 18, valueTo 99, a width of 810 and padding 20, the value 40
        // lands at 20 + 22/81 * 810 = 240.
        val width = slider.width - 2 * slider.trackSidePadding
        fun x(value: Float) = slider.trackSidePadding + (value - slider.valueFrom) / (slider.valueTo - slider.valueFrom) * width
        val y = slider.height / 2f
        // A down at the start value, then a move and an up at the target, all at the vertical
        // middle, with downTime and eventTime both 0.
        listOf(MotionEvent.ACTION_DOWN to x(from), MotionEvent.ACTION_MOVE to x(to), MotionEvent.ACTION_UP to x(to)).forEach { (action, at) ->
            slider.onTouchEvent(MotionEvent.obtain(0, 0, action, at, y, 0))
        }
    }

    /**
     * Up to 600 rounds of idle, check and 50 ms sleep, so about 30 seconds. Unlike a silent
     * timeout, it then throws.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("the condition was not met in time")
    }
}
