/*
 * Drives the settings home screen in Robolectric against the API server that ApiStandIn.start(0)
 * runs, signed in as a test account, and checks what its premium, zen and boost blocks show.
 * openSettingsAs first resets DependencyRegistry and points the remote config at that server. It
 * then logs in, stores the access token, builds HomeSettingsFragment with a
 * SettingsFragmentFactory wired from the registry, and attaches it to a bare FragmentActivity. The
 * blocks fill in later, so each test polls with awaitUntil, which idles the main looper, before
 * asserting.
 */
package net.jalvivia.android.app.screen.activities.settings

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.time.Clock
import net.jalvivia.android.R
import net.jalvivia.android.account.createAccountGateway
import net.jalvivia.android.api.xl.CredentialStorage
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.interfaces.AccessTokenHolder
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.BoostService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.PaymentService
import net.jalvivia.android.app.SettingsFragmentFactory
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.payment.navigation.PaymentActivity
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings home as the app registers it (AppDependencies): its blocks built by SettingsFragmentFactory. */
@RunWith(RobolectricTestRunner::class)
class SettingsHomeTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own server, and
     * tearDown closes the one that test started.
     */
    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = standIn.close()

    private fun openSettingsAs(email: String, password: String): FragmentActivity {
        // Empties the registry's private instances map, so every get below creates new objects
        // that see the config and token set in this call, not objects cached by an earlier test.
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        val services = DependencyRegistry.get<ServiceFactory>()
        // Logs in synchronously and stores the token; body!! throws if the login response has no
        // body, which fails the test.
        DependencyRegistry.get<TokenStore>().setToken(services.get(AuthService::class.java).login(email, password, null).body!!.accessToken)
        val router = DependencyRegistry.get<AppRouter>()
        // The factory takes sixteen arguments in a fixed order: services come from ServiceFactory,
        // everything else from the registry, plus a real UTC clock.
        val home = HomeSettingsFragment(router, SettingsFragmentFactory(
            router, DependencyRegistry.get<ExecutorFactory>(), services.get(MembersService::class.java),
            services.get(AccountService::class.java), services.get(AuthService::class.java), DependencyRegistry.get<CredentialStorage>(),
            DependencyRegistry.get<AccessTokenHolder>(), DependencyRegistry.get<TokenStore>(), DependencyRegistry.get<AppTracker>(),
            app.resources, services.createAccountGateway(), services.get(EligibilityService::class.java),
            DependencyRegistry.get<RemoteConfig>(), services.get(BoostService::class.java), Clock.systemUTC(),
            services.get(PaymentService::class.java)))
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The Material Components theme is set before setup, because Material widgets inflated by
        // the fragment require such a theme.
        val host = controller.get().apply { setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
        controller.setup()
        // commitNow attaches the fragment synchronously, so its views exist when this returns,
        // although their data arrives later.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        return host
    }

    /** A view of one block of the home, looked up inside that block's container. */
    private fun <V : View> FragmentActivity.inBlock(block: Int, id: Int): V? = findViewById<View>(block)?.findViewById(id)
    /**
     * Returns null when the block or the view is absent, so polling conditions can compare without
     * throwing.
     */
    private fun FragmentActivity.text(block: Int, id: Int) = inBlock<TextView>(block, id)?.text?.toString()

    /**
     * Polls at most 400 times with 50 ms sleeps, about 20 seconds in all. It idles the main looper
     * before each check so that posted results are delivered, and throws AssertionError if the
     * condition never holds.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("the settings did not answer")
    }

    @Test
    fun aMemberWithoutSubscriptionIsOfferedPremiumAndZenAndSeesHerBoosts() {
        val host = openSettingsAs("alice@example.test", "alice-secret")
        val premium = R.id.settings_home_premium
        val zen = R.id.settings_home_zen
        val boost = R.id.settings_home_boost

        // Waits for all three blocks to leave their empty text before comparing exact strings.
        awaitUntil { host.text(premium, R.id.text) != "" && host.text(zen, R.id.settings_zen_title) != "" && host.text(boost, R.id.settings_boost_text_id) != "" }
        assertEquals("Show your profile first to the men you like", host.text(premium, R.id.text))
        assertEquals("Zen mode for her", host.text(zen, R.id.settings_zen_title))
        assertEquals("Only receive messages from the men you choose", host.text(zen, R.id.settings_zen_description))
        assertEquals("You have no boost left", host.text(boost, R.id.settings_boost_text_id))

        // The click starts an activity for result. The captured intent must resolve to
        // PaymentActivity and carry the same data as the router's product page for the given
        // codes.
        host.inBlock<Button>(premium, R.id.button)!!.performClick()
        val product = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(PaymentActivity::class.java.name, app.packageManager.resolveActivity(product, 0)!!.activityInfo.name)
        assertEquals(DependencyRegistry.get<AppRouter>().productRoutes().productPage("OPT_PREMIUM", "1016").data, product.data)
    }

    @Test
    fun aSubscriberIsOfferedNeitherPremiumNorZen() {
        val host = openSettingsAs("bruno@example.test", "bruno-secret")

        // The banners are the parents of these text views; for a subscriber, each banner becomes
        // GONE while its text stays empty.
        val premiumBanner = { host.inBlock<View>(R.id.settings_home_premium, R.id.text)?.parent as View? }
        val zenBanner = { host.inBlock<View>(R.id.settings_home_zen, R.id.settings_zen_title)?.parent as View? }

        awaitUntil { premiumBanner()?.visibility == View.GONE && zenBanner()?.visibility == View.GONE }
        assertEquals("", host.text(R.id.settings_home_premium, R.id.text))
    }
}
