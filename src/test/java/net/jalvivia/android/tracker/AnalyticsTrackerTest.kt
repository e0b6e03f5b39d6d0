/*
 * Builds the app tracker as the module does, over the Firebase backend and a screen logger that
 * records names. Each test then checks what the tracker leaves in the Firebase instance's recorded
 * events, user properties and user id. Collection is turned on and those records cleared before
 * each test, so each test sees only its own calls. The last tests also cover how an intent becomes
 * a page path for deep-link tracking.
 */
package net.jalvivia.android.tracker

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {

    private val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
    private val screens = mutableListOf<String>()
    /**
     * Only setScreenName does anything: it records each name it receives.
     */
    private val screenLogger = object : SolrarenTracker {
        override fun setOptIn(optIn: Boolean?) {}
        override fun setScreenName(screenName: String) { screens += screenName }
        override fun startWebViewTracking(webView: WebView) {}
        override fun stopWebViewTracking(webView: WebView) {}
        override fun setVariable(property: String, value: String) {}
        override fun start() {}
    }

    // Built as TrackerModule.createAppTracker builds it.
    private val tracker: AppTracker =
        DelegatingAppTracker(AnalyticsTracker.create(FirebaseAnalyticsBackend.create(RuntimeEnvironment.getApplication()), screenLogger))

    @Before
    fun clear() {
        // As a given consent does: the application's start turns collection off until then.
        firebase.setAnalyticsCollectionEnabled(true)
        firebase.events.clear()
        firebase.userProperties.clear()
    }

    @Test
    fun repeatedScreensAreDroppedAndEventsCarryAllKeys() {
        // Only a repeat of the screen just before is dropped: A, A, B, A becomes A, B, A, since
        // the last A follows B.
        listOf("A", "A", "B", "A").forEach(tracker::trackScreen)
        tracker.trackEvent("Nudge", "tap")
        tracker.trackPurchase("Pay", "buy", "pass", null)

        // Three openScreen events come first, then one GAevent each for the event and the
        // purchase.
        assertEquals(listOf("openScreen", "openScreen", "openScreen", "GAevent", "GAevent"), firebase.events.map { it.first })
        assertEquals(listOf("A", "B", "A"), firebase.events.take(3).map { it.second.getString("screenName") })
        assertEquals(listOf("A", "B", "A"), screens)
        val event = firebase.events[3].second
        // The event tracked without a label carries _not_set_ as its eventLabel.
        assertEquals("_not_set_", event.getString("eventLabel"))
        // The purchase's null last argument leaves no eventValue key.
        assertFalse(firebase.events[4].second.containsKey("eventValue"))
    }

    @Test
    fun dimensionsSetUserPropertiesAndAboIdAsUserId() {
        // user_aboId becomes the user id, while other keys such as page_lang become user
        // properties.
        tracker.trackDimensions(mapOf("user_aboId" to "42", "page_lang" to "fr"))

        assertEquals("fr", firebase.userProperties["page_lang"])
        assertEquals("42", firebase.userId)
    }

    @Test
    fun anAnchorOnAnIntentWithoutPageTracksNothing() {
        // An ACTION_MAIN intent without data has no page, so even with an anchor nothing is
        // tracked.
        tracker.trackDeepLink(Intent(Intent.ACTION_MAIN), "end_of_stack")
        assertEquals(emptyList<String>(), screens)
    }

    @Test
    fun deepLinkPageNames() {
        val profile = Intent(Intent.ACTION_VIEW, Uri.parse("app://host/profile/123"))
        val search = Intent("net.jalvivia.android.action.SEARCH")

        // The numeric segment becomes :id and the anchor follows a #.
        assertEquals("/profile/:id#photos", profile.buildPagePath("photos"))
        // The app's search action maps to search; an unknown action gives null.
        assertEquals("search", search.buildPagePath())
        assertNull(Intent("other.action").buildPagePath())

        tracker.trackDeepLink(profile)
        // Without an anchor the path carries no # part.
        assertEquals("/profile/:id", firebase.events.single().second.getString("screenName"))
    }
}
