package net.jalvivia.android.sdk.consent

import android.app.AlertDialog
import android.content.Intent
import com.google.firebase.analytics.FirebaseAnalytics
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import net.jalvivia.android.R
import net.jalvivia.android.app.home.SettingsActivity
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.me.settings.preferences.SettingsAboutFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.signInFromStart
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.unlogged.splash.SplashActivity
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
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
import org.robolectric.shadows.ShadowDialog

/** The consent banner as the launcher shows it on a fresh install, and the preference centre from the settings, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConsentBannerJobTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        standIn.close()
        // Collection is switched back on after each test, whatever the dialog answers set.
        FirebaseAnalytics.getInstance(app).setAnalyticsCollectionEnabled(true)
    }

    @Test
    fun theSplashWaitsForTheBannerWhoseAnswerIsReadByTheAppThenOpensTheLanding() {
        // Empties the registry's cached instances, so the launch below builds everything fresh
        // against the merged config.
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        // awaitOnMain waits until the block gives a non-null result; takeIf counts the dialog only
        // while it is showing.
        val banner = awaitOnMain { (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing } }
        // No intent has been started yet, because the splash holds navigation until the banner is
        // answered.
        assertNull(shadowOf(splash).nextStartedActivity)

        banner.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After the positive button, the splash's next intent points at the landing path.
        assertEquals("/unlogged/home", awaitOnMain { shadowOf(splash).nextStartedActivity }.data!!.path)
        // The accepted banner leaves consent for group C0002 readable as true.
        assertEquals(true, DependencyRegistry.get<ConsentManager>().readGroupConsent("C0002"))
    }

    @Test
    fun theAboutDialogsConsentEntryOpensThePreferenceCentreWhoseAnswerIsReadByTheApp() {
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        // The settings home opens from the intent the router builds for the account home.
        val home = Robolectric.buildActivity(SettingsActivity::class.java, DependencyRegistry.get<AppRouter>().account.accountHome()).setup().get()
        awaitOnMain { home.findViewById<View>(R.id.preferences_item_first_id) }.performClick()
        // Fragments can be nested, so all() walks each child fragment manager depth-first to find
        // the About fragment wherever it sits.
        fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
        // Waits until the About fragment has a view, then clicks its second item to open the
        // preference centre.
        awaitOnMain { home.supportFragmentManager.all().firstOrNull { it is SettingsAboutFragment }?.view }
            .findViewById<View>(R.id.preferences_second_item_id).performClick()

        val centre = awaitOnMain { (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing } }
        centre.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // awaitOnMain returns the first non-null reading, and that reading must be false after the
        // refusal.
        assertEquals(false, awaitOnMain { DependencyRegistry.get<ConsentManager>().readGroupConsent("C0002") })
    }
}
