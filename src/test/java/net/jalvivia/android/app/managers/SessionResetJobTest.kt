package net.jalvivia.android.app.managers

import android.app.Activity
import android.content.Intent
import net.jalvivia.android.app.home.SettingsActivity
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.me.settings.logout.SettingsLogoutFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.signInFromStart
import net.jalvivia.android.unlogged.splash.SplashActivity
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The logout button of the settings home, and what the next start finds of the session it ended. */
@RunWith(RobolectricTestRunner::class)
class SessionResetJobTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = standIn.close()

    private fun startFromTheLauncher(): Activity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)).setup().get()
        // The block yields null until the splash is finishing, which keeps the wait going.
        return awaitOnMain { splash.takeIf { it.isFinishing } }
    }

    private fun configurationFetches() = standIn.requests().count { it.method == "GET" && it.path!!.startsWith("/configurations") }

    @Test
    fun afterALogoutFromTheSettingsTheNextStartOpensTheLandingAndFetchesTheConfigurationAgain() {
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        // A draft still kept in the older normal store goes with the logout too.
        app.getSharedPreferences("thematic_announce_draft_helper", 0).edit().putString("holidayDraft", "Lisbon").commit()
        app.getSharedPreferences("onetrust_consent", 0).edit().putBoolean("banner_shown", true).commit()
        // The first start after a sign-in routes the member to /discover.
        assertEquals("/discover", shadowOf(startFromTheLauncher()).nextStartedActivity.data!!.path)
        // Fetched on that start, the configuration is not due again within its five minutes.
        val fetched = configurationFetches()
        assertEquals("/discover", shadowOf(startFromTheLauncher()).nextStartedActivity.data!!.path)
        assertEquals(fetched, configurationFetches())

        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            DependencyRegistry.get<AppRouter>().account.accountHome()).setup().get()
        // The logout fragment sits in a child fragment manager of a settings fragment.
        // singleOrNull keeps the wait going while there is none or more than one, and takeIf waits
        // for its view.
        val logout = awaitOnMain {
            settings.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<SettingsLogoutFragment>().singleOrNull()?.takeIf { it.view != null }
        }
        logout.getBinding().button.performClick()
        val login = awaitOnMain { shadowOf(settings).nextStartedActivity }
        assertEquals(DependencyRegistry.get<AppRouter>().authRoutes().login(null, null).data, login.data)
        // The draft written before the starts must be gone once the logout is done.
        assertNull(SessionResetListener.getThematicAnnounceDraftPreferences().getString("holidayDraft", null))

        assertEquals("/unlogged/home", shadowOf(startFromTheLauncher()).nextStartedActivity.data!!.path)
        // Exactly one new fetch: after the logout the configuration is due again, even inside the
        // window that held it back on the second start.
        assertEquals(fetched + 1, configurationFetches())
    }
}
