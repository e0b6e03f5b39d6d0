/*
 * Opens MeFragment through its link in a bare FragmentActivity whose fragment factory is
 * HomeRouter with registerMe, then drives its boost and incognito cards against the ApiStandIn
 * server as different seed accounts. logIn resets DependencyRegistry, merges the server's internal
 * configuration into the remote config, logs in and stores the token. @Before logs one account in,
 * and tests that need another call logIn again. Results are checked at the server with direct HTTP
 * calls using the same token, while awaitUntil polls and runs main-looper work between tries.
 */
package net.jalvivia.android.me

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import net.jalvivia.android.R
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.app.home.HomeRouter
import net.jalvivia.android.app.home.HostRouter
import net.jalvivia.android.app.home.registerMe
import net.jalvivia.android.app.home.registerMeRoutes
import net.jalvivia.android.app.screen.fragments.universes.MeCardsFragment
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.me.boost.databinding.BoostBinding
import net.jalvivia.android.me.incognito.databinding.MeIncognitoFragmentBinding
import androidx.viewbinding.ViewBinding
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import android.widget.Button
import androidx.fragment.app.Fragment
import android.widget.TextView
import net.jalvivia.android.common.boost.photo.layers.AddPhotoReminderFragment
import net.jalvivia.android.common.boost.photo.layers.PendingPhotoReminderFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Bruno (two unused boosts) activates one from the boost card of his Me tab, opened through its link; the incognito card beside it. */
@RunWith(RobolectricTestRunner::class)
class MeBoostJobTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var token: String

    @Before
    fun logIn() = logIn("bruno@example.test", "bruno-secret")

    private fun logIn(email: String, password: String) {
        // Empties the map in DependencyRegistry's private instances field by reflection, so a
        // second logIn in the same test starts from an empty registry.
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        // Adds the server's internal entries on top of the existing __internal__ namespace; with
        // map plus, a key present in both takes the server's value.
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        // Logs in through the registry's AuthService with null as third argument; body!! and
        // accessToken!! fail the test if the login is refused.
        token = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java).login(email, password, null).body!!.accessToken!!
        // Hands the token to the registry's TokenStore, while the field keeps it for the direct
        // calls below.
        DependencyRegistry.get<TokenStore>().setToken(token)
    }

    @After
    fun tearDown() = standIn.close()

    /**
     * Counts the started boosts the server reports for the logged-in account.
     */
    private fun startedBoosts() = OkHttpClient().newCall(
        Request.Builder().url(standIn.baseUrl() + "/boosts?status=started").header("Authorization", "Bearer $token").build()
    ).execute().use { JSONObject(it.body!!.string()).getJSONArray("boosts").length() }

    private fun awaitUntil(condition: () -> Boolean) {
        // Up to 400 tries 50 ms apart, about 20 seconds; on timeout it returns quietly and the
        // caller's next assertion fails.
        repeat(400) {
            // Idles before each check, so posted UI work has run when the condition is read.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    private fun openBoostCard() = openCard<BoostBinding>("MeBoostFragment")

    /** The Me tab opened through its link in a host activity; gives the host and a look-up of its card [name]. */
    @Suppress("UNCHECKED_CAST")
    private fun <B : ViewBinding> openCard(name: String): Pair<FragmentActivity, () -> ViewBindingFragment<B>?> {
        val link = RoutingFeatureFactory().createRouting(app).editProfileRoutes().editPhotos()
        // The link must route to a fragment class; the fallback throws for an unrouted link.
        val route = HostRouter(app.getString(R.string.deepLinking_host)).apply { registerMeRoutes() }
            .createIntentRouter { throw AssertionError("no route for $it") }.route(link)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val host = controller.get().apply { setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
        // Set before setup() and before the add below, so the MeFragment class is instantiated by
        // HomeRouter rather than by the default factory.
        host.supportFragmentManager.fragmentFactory = HomeRouter().apply { registerMe(DependencyRegistry, app.resources) }
        controller.setup()
        // commitNow adds synchronously, so the host holds the single MeFragment that single()
        // requires.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, route.fragmentClass!!.java, null).commitNow()
        val me = host.supportFragmentManager.fragments.single() as MeFragment
        return host to {
            // Looked up afresh on each call and null until MeCardsFragment and the named card both
            // exist; the cast is unchecked, hence the suppression.
            me.childFragmentManager.fragments.filterIsInstance<MeCardsFragment>().firstOrNull()?.childFragmentManager?.fragments
                ?.firstOrNull { it.javaClass.simpleName == name } as ViewBindingFragment<B>?
        }
    }

    @Test
    fun theBoostCardActivatesAnUnusedBoostOnTheServer() {
        val (host, card) = openBoostCard()
        // Null until the card's view exists; the binding is only read after that.
        val button = { card()?.view?.let { card()!!.getBinding().breakerView.button } }

        // Waits until the button is both enabled and wired, so the click reaches a listener.
        awaitUntil { button()?.isEnabled == true && button()!!.hasOnClickListeners() }
        button()!!.performClick()
        // Polls the server until exactly one boost has started.
        awaitUntil { startedBoosts() == 1 }
        assertEquals(1, startedBoosts())
        // No toast means no error message was shown for the activation.
        assertNull(ShadowToast.getTextOfLatestToast())
        awaitUntil { button()?.isEnabled == false }
        val breaker = card()!!.getBinding().breakerView
        // Two unused boosts minus the one started leaves "1 boost left"; the button must then read
        // "Boost running" and stay disabled.
        assertEquals(listOf("1 boost left", "Boost running", false), listOf(breaker.title.text.toString(), breaker.button.text.toString(), breaker.button.isEnabled))
        // The card tells the Me tab, whose badge then shows the running boost.
        val badge = host.supportFragmentManager.fragments.filterIsInstance<MeFragment>().single().getBinding().viewCounters.nrcTextView
        // Waits until the badge is shown before checking its text.
        awaitUntil { badge.isShown }
        assertEquals(app.getString(R.string.me_nrc_boost_running), badge.text.toString())
    }

    /** Alice has no incognito and may buy one: the incognito card offers it and opens its product page. */
    @Test
    fun theIncognitoCardOpensTheIncognitoProductPage() {
        // Replaces the @Before login with another account.
        logIn("alice@example.test", "alice-secret")
        val (host, card) = openCard<MeIncognitoFragmentBinding>("MeIncognitoFragment")
        val button = { card()?.view?.let { card()!!.getBinding().meIncognitoView.button } }
        awaitUntil { button()?.text == app.getString(net.jalvivia.android.me.incognito.R.string.me_incognito_promo_button) }
        button()!!.performClick()
        // The product page is started for a result; its link needs path /payment and productType
        // NRC_INCOGNITO.
        val page = shadowOf(host).nextStartedActivityForResult.intent.data!!
        assertEquals(listOf("/payment", "NRC_INCOGNITO"), listOf(page.path, page.getQueryParameter("productType")))
    }

    /**
     * Reads the account's incognito object straight from the server.
     */
    private fun incognitoAtTheServer() = OkHttpClient().newCall(
        Request.Builder().url(standIn.baseUrl() + "/incognito").header("Authorization", "Bearer $token").build()
    ).execute().use { JSONObject(it.body!!.string()).getJSONObject("incognito") }

    /** Chloe's incognito period runs and is off: the card's switch turns it on, then off, at the server, its end date kept. */
    @Test
    fun theIncognitoCardSwitchesTheRunningIncognitoOnAndOff() {
        logIn("chloe@example.test", "chloe-secret")
        // The end date before any toggle; both checks below require it unchanged.
        val endDate = incognitoAtTheServer().getString("end_date")
        val (_, card) = openCard<MeIncognitoFragmentBinding>("MeIncognitoFragment")
        val button = { card()?.view?.let { card()!!.getBinding().meIncognitoView.button } }

        // The button's text tells which action it offers: enable before the first click, disable
        // after it.
        awaitUntil { button()?.text == app.getString(net.jalvivia.android.me.incognito.R.string.me_incognito_enable) }
        button()!!.performClick()
        awaitUntil { incognitoAtTheServer().getBoolean("is_activated") }
        assertEquals(listOf(true, endDate), incognitoAtTheServer().let { listOf(it.getBoolean("is_activated"), it.getString("end_date")) })

        awaitUntil { button()?.text == app.getString(net.jalvivia.android.me.incognito.R.string.me_incognito_disable) }
        assertEquals(app.getString(net.jalvivia.android.me.incognito.R.string.me_incognito_disable), button()!!.text)
        button()!!.performClick()
        awaitUntil { !incognitoAtTheServer().getBoolean("is_activated") }
        // After the second click the period must be off, its end date still the one read at the
        // start.
        assertEquals(listOf(false, endDate), incognitoAtTheServer().let { listOf(it.getBoolean("is_activated"), it.getString("end_date")) })
    }

    /**
     * Logs in as the given account, opens the boost card, taps its button and returns the host
     * together with the dialog found under dialogTag; the !! fails the test when no such dialog
     * was added.
     */
    private fun tapTheBoostButton(email: String, password: String, dialogTag: String): Pair<FragmentActivity, Fragment> {
        logIn(email, password)
        val (host, card) = openBoostCard()
        awaitUntil { card()?.view != null && card()!!.getBinding().breakerView.button.hasOnClickListeners() }
        card()!!.getBinding().breakerView.button.performClick()
        // Lets the posted transaction that adds the dialog run before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is looked up in the card's parentFragmentManager, the manager it is expected
        // to have been added to.
        return host to card()!!.parentFragmentManager.findFragmentByTag(dialogTag)!!
    }

    /** Chloe has no photo: the card's button offers to add one, which opens the profile editor. */
    @Test
    fun withoutAPhotoTheBoostCardInvitesToAddOne() {
        val (host, add) = tapTheBoostButton("chloe@example.test", "chloe-secret", "MeBoostNoPhotoDialog")
        (add as AddPhotoReminderFragment).requireDialog().findViewById<Button>(R.id.boost_add_photo_button).performClick()
        // The add-photo button must start the basics editor link, and no boost may have started.
        assertEquals(RoutingFeatureFactory().createRouting(app).editProfileRoutes().editBasics().dataString, shadowOf(host).nextStartedActivity.dataString)
        assertEquals(0, startedBoosts())
    }

    /** Chloe's only photo still waits for validation at the server: the card's button says so. */
    @Test
    fun withAPhotoAwaitingValidationTheBoostCardSaysSo() {
        logIn("chloe@example.test", "chloe-secret")
        // Uploads a picture with the token from this login; tapTheBoostButton then logs the same
        // account in again before opening the card.
        OkHttpClient().newCall(Request.Builder().url(standIn.baseUrl() + "/pictures").header("Authorization", "Bearer $token")
            .post(byteArrayOf(1, 2, 3).toRequestBody()).build()).execute().close()
        val (_, pending) = tapTheBoostButton("chloe@example.test", "chloe-secret", "MeBoostNotValidPhotoDialog")
        // The first child of the dialog's card must hold the pending-photo text.
        assertEquals(app.getString(R.string.me_boost_pending_photo_text), ((pending as PendingPhotoReminderFragment).getBinding().card.getChildAt(0) as TextView).text.toString())
        // No boost starts here either.
        assertEquals(0, startedBoosts())
    }
}
