/*
 * Runs the contact filter screen end to end against an ApiStandIn server. Before each test, the
 * registry's cached instances are dropped, the remote config's internal namespace takes the
 * server's settings, and the seeded member signs in so the token store holds a token. Tests seed
 * filters through ContactFilterService, open the screen with open or a full MainActivity, and let
 * work run with waitUntil. They then read back what the server stored. The flipper's child 0 is
 * expected once filters load, and child 2 is expected both for a search without a gender and with
 * the server closed.
 */
package net.jalvivia.android.contact.filter.home

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import net.jalvivia.android.R
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.models.apixl.contactfilters.JsonContactFilter
import net.jalvivia.android.api.xl.models.apixl.contactfilters.JsonContactFilters
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.app.home.HomeRouter
import net.jalvivia.android.app.home.HostRouter
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.contact.filter.home.view.ContactFilterDialogFragment
import net.jalvivia.android.contact.filter.navigation.registerContactFilterNavigation
import net.jalvivia.android.contact.filter.navigation.registerContactFilterRoutes
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.design.ListItemWithSwitchView
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.signInFromStart
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The contact filter screen opened by its link, as the app's route table and registry build it, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContactFilterFragmentJobTest {

    /**
     * Started when JUnit builds the test instance, which it does anew for each test, so each test
     * gets its own server, closed in tearDown.
     */
    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtStandIn() {
        // Empties the map held in DependencyRegistry's private instances field through reflection,
        // so instances made during an earlier test are not returned again and the gets below build
        // them afresh.
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        // Map plus replaces keys present on both sides, so the server's internalConfig entries win
        // over what the namespace already held.
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        // Signs in through AuthService with the seeded credentials; body!! fails the setup at once
        // if the login returns no body.
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java)
            .login("alice@example.test", "alice-secret", null).body!!
        // The calls made through filters and the manual PUT below read this token, so they act as
        // the signed-in member.
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
    }

    @After
    fun tearDown() = standIn.close()

    private val filters get() = DependencyRegistry.get<ServiceFactory>().get(ContactFilterService::class.java)

    /** Opens the link as MainActivity does (the manifest hands it the link): its route names the fragment, the registry builds it. */
    private fun open(link: Intent): ContactFilterFragment {
        // Fails unless the package manager resolves the link to MainActivity, so a missing
        // manifest entry shows up here.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        // Only the contact filter routes are registered on this HostRouter, and the fallback
        // throws, so a link they don't match fails the test and names the link.
        val route = HostRouter(app.getString(R.string.deepLinking_host)).apply { registerContactFilterRoutes(DependencyRegistry.get()) }
            .createIntentRouter { throw AssertionError("no route for $it") }.route(link)
        // A plain AppCompatActivity hosts the fragment, so only the navigation registered on the
        // next line is in play, not MainActivity's own.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // With HomeRouter as the fragment factory, instantiate below goes through the contact
        // filter navigation registered with the registry.
        activity.supportFragmentManager.fragmentFactory = HomeRouter().apply { registerContactFilterNavigation(DependencyRegistry, app.resources) }
        // The route must name a fragment class; !! fails here if it names none.
        val fragment = activity.supportFragmentManager.fragmentFactory.instantiate(app.classLoader, route.fragmentClass!!.java.name)
        // With no arguments factory on the route, the fragment is added without arguments.
        route.argumentsFactory?.let { fragment.arguments = it(link) }
        // commitNow attaches the fragment before returning, so its view and binding can be read as
        // soon as open returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment as ContactFilterFragment
    }

    /**
     * Polls up to 1000 times with 20 ms sleeps, about 20 seconds in all, draining the main looper
     * each round. It returns without failing on timeout, so the assertion or !! that follows is
     * what reports a condition that never held.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(1000) {
            // Robolectric keeps the main looper paused, so posted work and LiveData updates only
            // run when it is drained.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // The sleep gives work on other threads, such as calls to the server, time to finish
            // before the next drain.
            Thread.sleep(20)
        }
    }

    @Test
    fun aSwitchedOnFilterIsSavedToTheServer() {
        // Seeds the server with age switched off, so the one row starts unchecked and a successful
        // save can be told apart.
        filters.updateContactFilters(JsonContactFilters(JsonContactFilter(filters = mapOf("age" to false))))
        val fragment = open(DependencyRegistry.get<AppRouter>().photoRoutes().contactFilterIntent(false))
        val list = fragment.getBinding().form.filtersList
        // One adapter item means the single seeded filter has reached the list.
        waitUntil { (list.adapter?.itemCount ?: 0) == 1 }
        assertEquals(0, fragment.getBinding().flipper.displayedChild)

        // RecyclerView creates no view holders until it is measured and laid out; without these
        // two calls findViewHolderForAdapterPosition(0) returns null and !! fails.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        (list.findViewHolderForAdapterPosition(0)!!.itemView as ListItemWithSwitchView).setSwitchChecked(true)
        // Drains the work posted by the switch before the validate click, so the save sees the
        // change.
        shadowOf(Looper.getMainLooper()).idle()
        fragment.getBinding().form.header.validateButton.performClick()

        // Each poll reads the server's stored filters, so the wait ends only once the save has
        // reached it.
        waitUntil { filters.getContactFilters().body!!.contactFilter.filters["age"] == true }
        // The whole map must equal age to true, so the save adds no other key.
        assertEquals(mapOf("age" to true), filters.getContactFilters().body!!.contactFilter.filters)
    }

    /** Back with an unsaved switch asks first; leaving from that dialog closes the screen and saves nothing. */
    @Test
    fun backWithUnsavedChangesAsksAndLeavingSavesNothing() {
        filters.updateContactFilters(JsonContactFilters(JsonContactFilter(filters = mapOf("age" to false))))
        val fragment = open(DependencyRegistry.get<AppRouter>().photoRoutes().contactFilterIntent(false))
        val list = fragment.getBinding().form.filtersList
        waitUntil { (list.adapter?.itemCount ?: 0) == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        (list.findViewHolderForAdapterPosition(0)!!.itemView as ListItemWithSwitchView).setSwitchChecked(true)
        shadowOf(Looper.getMainLooper()).idle()

        val activity = fragment.requireActivity()
        // Back goes through the activity's dispatcher, the same way a system back would.
        activity.onBackPressedDispatcher.onBackPressed()
        var dialog: ContactFilterDialogFragment? = null
        // Waits until the dialog under this tag exists and has a view, keeping it in dialog for
        // the click below.
        waitUntil { (activity.supportFragmentManager.findFragmentByTag("ALERT_CF_NOT_SAVED_DIALOG_TAG") as ContactFilterDialogFragment?)?.also { dialog = it }?.view != null }
        // Showing the dialog once brings the stored display count to 1; 0 is what the read gives
        // when the key is missing.
        assertEquals(1, DependencyRegistry.get<SharedPreferencesFactory>().getSharedPreferences("contact_filter_state").getInt("alert_not_saved_display_count", 0))
        dialog!!.getBinding().applyButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // isFinishing true means the apply button closed the host activity.
        assertTrue(activity.isFinishing)
        // The server still holds age as false, as seeded, so leaving saved nothing.
        assertEquals(mapOf("age" to false), filters.getContactFilters().body!!.contactFilter.filters)
    }

    /** Turned while the unsaved-changes dialog is open, the screen shows it again, and leaving from it still closes the screen. */
    @Test
    fun theUnsavedChangesDialogOutlivesATurnAndLeavingStillCloses() {
        // Signs in through the app's start flow, since this test builds MainActivity itself rather
        // than using open.
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        filters.updateContactFilters(JsonContactFilters(JsonContactFilter(filters = mapOf("age" to false))))
        // setup takes MainActivity through to resumed with the contact filter link as its intent.
        val main = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().photoRoutes().contactFilterIntent(false)).setup()
        var fragment: ContactFilterFragment? = null
        // The wait ends once the fragment MainActivity added under the tag contact-filter has a
        // view.
        waitUntil { (main.get().supportFragmentManager.findFragmentByTag("contact-filter") as ContactFilterFragment?)?.also { fragment = it }?.view != null }
        val list = fragment!!.getBinding().form.filtersList
        waitUntil { (list.adapter?.itemCount ?: 0) == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        (list.findViewHolderForAdapterPosition(0)!!.itemView as ListItemWithSwitchView).setSwitchChecked(true)
        shadowOf(Looper.getMainLooper()).idle()
        main.get().onBackPressedDispatcher.onBackPressed()
        var dialog: ContactFilterDialogFragment? = null
        // A local function, so the same lookup can run again after recreate and store the restored
        // dialog in dialog.
        fun dialogShown() = (main.get().supportFragmentManager.findFragmentByTag("ALERT_CF_NOT_SAVED_DIALOG_TAG") as ContactFilterDialogFragment?)?.also { dialog = it }?.view != null
        waitUntil(::dialogShown)
        // The title from before the turn is kept to compare with the restored dialog's title.
        val title = dialog!!.getBinding().titleView.text.toString()

        // recreate destroys and rebuilds the activity as on a configuration change, so dialog must
        // be looked up again.
        main.recreate()
        waitUntil(::dialogShown)
        assertEquals(title, dialog!!.getBinding().titleView.text.toString())
        dialog!!.getBinding().applyButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No fragment under contact-filter after the click means the screen was closed.
        assertNull(main.get().supportFragmentManager.findFragmentByTag("contact-filter"))
    }

    /** A member whose search names no gender gets the error child, as with the server down. */
    @Test
    fun aSearchWithoutAGenderShowsTheErrorChild() {
        // Sends a PUT with a null gender straight to /members/me with the stored bearer token,
        // outside the app's services; close releases the response.
        OkHttpClient().newCall(Request.Builder().url(standIn.baseUrl() + "/members/me")
            .header("Authorization", "Bearer ${DependencyRegistry.get<TokenStore>().getToken()}")
            .put("""{"search": {"gender": null}}""".toRequestBody()).build()).execute().close()
        val fragment = open(DependencyRegistry.get<AppRouter>().photoRoutes().contactFilterIntent(false))
        // Child 2 is reached here while the server is still up.
        waitUntil { fragment.getBinding().flipper.displayedChild == 2 }
        assertEquals(2, fragment.getBinding().flipper.displayedChild)
    }

    @Test
    fun withTheServerDownTheScreenShowsItsErrorChild() {
        // Closed before the screen opens, so each request it makes fails.
        standIn.close()
        val fragment = open(DependencyRegistry.get<AppRouter>().photoRoutes().contactFilterIntent(true))
        waitUntil { fragment.getBinding().flipper.displayedChild == 2 }
        assertEquals(2, fragment.getBinding().flipper.displayedChild)
    }
}
