/*
 * Drives MainActivity under Robolectric with jalvivia deep links and checks which events reach the
 * Firebase analytics and Facebook app-event recorders. Before each test, an ApiStandIn server is
 * started and the member signs in through signInFromStart. Preference flags for the consent banner
 * and two promotion layers are then written, so the link leads straight to its screen. Firebase
 * collection is switched on and its recorded events are emptied last, so only the activity's own
 * events are counted. The server is closed after each test.
 */
package net.jalvivia.android.tracker

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.signInFromStart
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What the main screen hands the registry's trackers as its screens show, signed in as Alice, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTrackingJobTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()
    private val firebase = FirebaseAnalytics.getInstance(app)

    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("jalvivia://jalvivia.net$path")).setPackage(app.packageName)

    @Before
    fun signIn() {
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        // Consent for analytics and Facebook was given on an earlier start; the first popups were shown then.
        app.getSharedPreferences("onetrust_consent", 0).edit().putBoolean("banner_shown", true)
            .putInt("sdk:3354e707-c08a-4c02-90e0-3104ee36de4a", 1).putInt("sdk:99e1130f-fe55-4745-84fa-cb237b8280cb", 1).commit()
        val preferences = DependencyRegistry.get<SharedPreferencesFactory>()
        preferences.getSharedPreferences("incognito_layer_state").edit().putBoolean("incognito_show_popup", true).commit()
        preferences.getSharedPreferences("spotify_in_profile_state").edit()
            .putBoolean("spotify_in_profile_promotion_layer_already_displayed", true).commit()
        // Enabling and clearing only after sign-in and the preference writes drops any events
        // those steps logged.
        firebase.setAnalyticsCollectionEnabled(true)
        firebase.events.clear()
    }

    @After
    fun tearDown() = standIn.close()

    @Test
    fun aScreenShownAgainWithNothingBetweenIsTrackedOnceAndAgainAfterAnotherScreen() {
        // Only openScreen events for the two screens under test are kept, so other screen names
        // reported along the way can't disturb the expected sequence.
        fun screens() = firebase.events.filter { it.first == "openScreen" }.map { it.second.getString("screenName") }
            .filter { it == "/inbox/list" || it == "/manage" }
        val main = Robolectric.buildActivity(MainActivity::class.java, link("/inbox/list")).setup()
        // Waits until the inbox has reported at least once before the lifecycle is cycled.
        awaitOnMain { screens().takeIf { it.isNotEmpty() } }
        // Back from another app: the inbox resumes and is reported again.
        main.pause().stop().restart().start().resume()
        // newIntent hands the link to the running activity instead of building a new one.
        main.newIntent(link("/manage"))
        awaitOnMain { screens().takeIf { it.last() == "/manage" } }
        main.newIntent(link("/inbox/list"))
        awaitOnMain { screens().takeIf { it.last() == "/inbox/list" } }
        // The resume after restart adds no second /inbox/list entry: the inbox appears once before
        // /manage and again only after /manage came between.
        assertEquals(listOf("/inbox/list", "/manage", "/inbox/list"), screens())
    }

    @Test
    fun theMainScreenRelaunchedFromItsSavedStateTellsFacebookTheAppIsActivated() {
        val home = link("/discover")
        // A first, fully set-up launch fills the Bundle the way the system would keep it; it runs
        // before the Facebook log is cleared, so that launch's own events are dropped.
        val saved = Bundle().also { Robolectric.buildActivity(MainActivity::class.java, home).setup().saveInstanceState(it) }
        AppEventsLogger.loggedEvents.clear()

        // The system starts the main screen anew from the state it kept (the app's process was ended meanwhile).
        Robolectric.buildActivity(MainActivity::class.java, home).setup(saved)
        // The relaunch must log exactly one Facebook event, the app activation, and nothing else.
        assertEquals(listOf(AppEventsConstants.EVENT_NAME_ACTIVATED_APP), AppEventsLogger.loggedEvents.map { it.first })
    }
}
