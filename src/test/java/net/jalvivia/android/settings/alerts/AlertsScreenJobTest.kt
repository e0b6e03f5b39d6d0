/*
 * Drives the alerts screen from end to end. The test opens SettingsActivity at the account home
 * link and clicks the entry with id preferences_item_second_id. It then builds a second
 * SettingsActivity from the intent that click started and reads the Compose semantics tree of the
 * fragment tagged "account/alerts". logIn resets DependencyRegistry, merges the ApiStandIn's
 * internal config into the remote config and stores a fresh access token, so every later registry
 * lookup works against this test's server. After a switch is clicked, the test waits for its
 * toggle state to turn Off and reads the opt-ins back through AccountService.
 */
package net.jalvivia.android.settings.alerts

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.fragment.app.FragmentActivity
import net.jalvivia.android.R
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.app.home.SettingsActivity
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.routing.AppRouter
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

/** The alerts screen reached from the settings home's entry, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class AlertsScreenJobTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        // Empties the registry's private instances map by reflection, so instances built during an
        // earlier test are not reused against this test's ApiStandIn.
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        // With Map plus, the right-hand entries win on equal keys, so the ApiStandIn's values
        // override those already in the __internal__ namespace.
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        // body!! fails the setup at once if the login is refused.
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java)
            .login("alice@example.test", "alice-secret", null).body!!
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
    }

    @After
    fun tearDown() = standIn.close()

    private fun open(link: Intent): FragmentActivity {
        // Checks that the manifest resolves the link to SettingsActivity before the activity is
        // built, so a routing change fails here rather than later.
        assertEquals(SettingsActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(SettingsActivity::class.java, link).setup().get()
    }

    @Test
    fun theSettingsAlertsEntryShowsTheOptinsAndSavesASwitchedOne() {
        val home = open(DependencyRegistry.get<AppRouter>().account.accountHome())
        // findViewById returns null until the entry exists, so the click waits for it.
        awaitUntil { home.findViewById<View>(R.id.preferences_item_second_id) != null }
        home.findViewById<View>(R.id.preferences_item_second_id).performClick()
        // The click only records the intent with Robolectric's shadow; building an activity from
        // that intent is what opens the alerts screen.
        val alerts = open(shadowOf(home).nextStartedActivity)
        awaitUntil { alerts.supportFragmentManager.findFragmentByTag("account/alerts")?.view != null }
        val view = alerts.supportFragmentManager.findFragmentByTag("account/alerts")!!.requireView() as ComposeView
        // The cast requires the ComposeView's first child to be a RootForTest. The unmerged node
        // list is rebuilt on each call, so waits see the current tree.
        fun nodes() = (view.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        // Joins a node's text entries with ", "; a node without text gives an empty string.
        fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }
        // a row's switch follows its label among the group's nodes
        fun switchOf(label: String) = nodes().single { it.text() == label }.let { text ->
            text.parent!!.children.let { row -> row[row.indexOfFirst { it.id == text.id } + 1] }
        }
        val recap = app.getString(R.string.alerts_settings_emails_daily_summary)
        // Waits until the recap row is composed before the texts are collected.
        awaitUntil { nodes().any { it.text() == recap } }
        val texts = nodes().map { it.text() }
        assertEquals(true, listOf(app.getString(R.string.alerts_top_bar_title), app.getString(R.string.alerts_preferences_my_alerts_emails_title)).all { it in texts })
        // This label is matched as a literal string, while the other labels come from resources.
        assertEquals(true, "Invitations to Jalvivia events" in texts)
        // config[...] throws if the node has no ToggleableState, so this line also checks that
        // switchOf found a toggle.
        assertEquals(ToggleableState.On, switchOf(recap).config[SemanticsProperties.ToggleableState])

        // Runs the switch's semantics click action directly instead of a touch event; action!!
        // fails if the action has no handler.
        switchOf(recap).config[SemanticsActions.OnClick].action!!.invoke()
        awaitUntil { switchOf(recap).config[SemanticsProperties.ToggleableState] == ToggleableState.Off }
        // The server copy is read only after the switch shows Off. mailSocialEvent still true
        // shows that only the recap opt-in changed.
        val stored = DependencyRegistry.get<ServiceFactory>().get(AccountService::class.java).getOptins().body!!.optin!!
        assertEquals(false, stored.mailDailyRecap)
        assertEquals(true, stored.mailSocialEvent)
    }

    /**
     * Up to 800 rounds of 25 ms, about 20 seconds, with the main looper idled before each check.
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
