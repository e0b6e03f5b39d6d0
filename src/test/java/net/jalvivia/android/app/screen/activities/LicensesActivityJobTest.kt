package net.jalvivia.android.app.screen.activities

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import net.jalvivia.android.ObservableFlag
import net.jalvivia.android.R
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.app.home.SettingsActivity
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.me.settings.preferences.SettingsAboutFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The licences screen opened from the settings' about dialog, as the app links it. */
@RunWith(RobolectricTestRunner::class)
class LicensesActivityJobTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = standIn.close()

    @Test
    fun theAboutDialogsLicencesEntryShowsTheLicencesText() {
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java)
            .login("alice@example.test", "alice-secret", null).body!!
        // The login token is stored so later calls carry it.
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
        DependencyRegistry.get<ObservableFlag>().value = true // the splash's configuration is loaded

        // SettingsActivity starts from the router's account home intent; setup runs create, start
        // and resume.
        val home = Robolectric.buildActivity(SettingsActivity::class.java, DependencyRegistry.get<AppRouter>().account.accountHome()).setup().get()
        // Waits for the preferences list to be built before clicking its first item.
        awaitUntil { home.findViewById<View>(R.id.preferences_item_first_id) != null }
        home.findViewById<View>(R.id.preferences_item_first_id).performClick()
        // The about fragment can sit in a child fragment manager, so this flattens every level,
        // each fragment followed by its descendants.
        fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
        awaitUntil { home.supportFragmentManager.all().any { it is SettingsAboutFragment && it.view != null } }
        // single() requires exactly one about fragment at any depth.
        home.supportFragmentManager.all().single { it is SettingsAboutFragment }.requireView()
            .findViewById<View>(R.id.preferences_third_item_id).performClick()

        // The click only starts an intent; it is read from the shadow instead of launching
        // anything.
        val link = shadowOf(home).nextStartedActivity
        // Resolving through the package manager checks the manifest maps the link to
        // LicensesActivity.
        assertEquals(LicensesActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val licenses = Robolectric.buildActivity(LicensesActivity::class.java, link).setup().get()
        awaitUntil { licenses.findViewById<TextView>(R.id.me_legacy_text_view) != null }
        // Only the start of the text is checked.
        assertTrue(licenses.findViewById<TextView>(R.id.me_legacy_text_view).text.startsWith("Open source licences"))
    }

    /**
     * Polls up to 800 rounds with 25 ms sleeps, about 20 seconds, idling the main looper each
     * round, and fails with an AssertionError after the last one.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }
}
