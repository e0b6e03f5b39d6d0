/*
 * Tests several trackers in isolation: the bundle event tracker over a recording backend, the push
 * tracker on the Airship and A4S singletons, and the Facebook tracker gated on consent. They also
 * cover the session replay tracker gated on a flag and the campaign registration preference.
 * Consent and flag are given as lambdas, so a test changes a local variable between calls and the
 * tracker sees its value at each call.
 */
package net.jalvivia.android.tracker

import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import com.ad4screen.sdk.A4S
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.urbanairship.UAirship
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventAndPushTrackersTest {

    @Test
    fun bundleEventsConvertTypesAndSkipNulls() {
        val logged = mutableListOf<Pair<String, Bundle>>()
        // The backend keeps each logged name and bundle; its other methods do nothing.
        val backend = object : AnalyticsBackend {
            override fun setCollectionEnabled(enabled: Boolean?) {}
            override fun setUserProperty(name: String?, value: String?) {}
            override fun setUserId(userId: String?) {}
            override fun logEvent(name: String, bundle: Bundle) { logged += name to bundle }
        }

        // The string under success reads back as 1L, the Int 3 as 3L and true as 1L, while the
        // null entry is left out.
        BundleEventTracker.create(backend).trackLogin("email", true, mapOf("success" to "x", "n" to 3, "f" to true, "gone" to null))

        val (name, bundle) = logged.single()
        assertEquals("login", name)
        assertEquals(1L, bundle.getLong("success"))
        assertEquals(3L, bundle.getLong("n"))
        assertEquals(1L, bundle.getLong("f"))
        assertFalse(bundle.containsKey("gone"))
    }

    @Test
    fun pushTrackerSendsAboIdAndOptIn() {
        val tracker = AdAndAirshipPushTracker.create(RuntimeEnvironment.getApplication())
        val airship = UAirship.shared()

        tracker.setAboId("42")
        tracker.setPushEnabled(true)
        // The id "42" is stored as the number 42 in Airship's channel attributes and in A4S device
        // info, but as the string "42" for the named user.
        assertEquals(42, airship.channel.attributes["aboId"])
        assertEquals("42", airship.namedUser.id)
        assertEquals(42, A4S.get(RuntimeEnvironment.getApplication()).deviceInfo.getInt("aboId"))
        assertTrue(airship.privacyManager.isEnabled(16 or 64 or 32))

        // Passing null turns flag 16 back off, so null counts as not enabled rather than leaving
        // the state as it was.
        tracker.setPushEnabled(null)
        assertFalse(airship.privacyManager.isEnabled(16))
    }

    @Test
    fun facebookEventsNeedConsent() {
        AppEventsLogger.loggedEvents.clear()
        var consent: Boolean? = null
        val tracker = ConsentFacebookTracker(FacebookAppEventsTracker(RuntimeEnvironment.getApplication(), "fb", "app", "7"), { consent })

        // With consent null and then false, neither purchase reaches the logger; single() below
        // proves only the activation was logged.
        tracker.pushEventPurchase()
        consent = false
        tracker.pushEventPurchase()
        consent = true
        tracker.pushEventAppActivated()

        val event = AppEventsLogger.loggedEvents.single()
        assertEquals(AppEventsConstants.EVENT_NAME_ACTIVATED_APP, event.first)
        // The version code given to the tracker's constructor travels with the event.
        assertEquals("7", event.second.getString("versionCode"))
    }

    @Test
    fun sessionReplayCallsFollowTheFlag() {
        val screens = mutableListOf<String>()
        var flag: Boolean? = null
        val inner = object : SolrarenTracker {
            override fun setOptIn(optIn: Boolean?) {}
            override fun setScreenName(screenName: String) { screens += screenName }
            override fun startWebViewTracking(webView: android.webkit.WebView) {}
            override fun stopWebViewTracking(webView: android.webkit.WebView) {}
            override fun setVariable(property: String, value: String) {}
            override fun start() {}
        }
        // While the flag is null the inner tracker gets nothing, so a is dropped and only b
        // arrives.
        val tracker = FeatureFlaggedSolrarenTracker(inner) { flag }

        tracker.setScreenName("a")
        flag = true
        tracker.setScreenName("b")

        assertEquals(listOf("b"), screens)
    }

    @Test
    fun campaignRegistrationIsNullUntilStored() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("campaign_state", 0)
        val store = SharedTrackerPreferences { prefs }

        // The stored value has three states: null until written, false kept apart from null, and
        // null again once cleared.
        assertEquals(null, store.isRegistered)
        store.isRegistered = false
        assertEquals(false, store.isRegistered)
        store.isRegistered = null
        assertEquals(null, store.isRegistered)
    }
}
