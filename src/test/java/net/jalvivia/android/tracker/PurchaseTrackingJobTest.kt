/*
 * Checks that sending the payment success link to a running PaymentActivity finishes it, logs
 * exactly one Facebook purchase event, and logs one Firebase GAevent with action complete and
 * category Payment. The test signs in against ApiStandIn and writes one consent preference. It
 * opens the checkout on the product page route for PASS, then delivers the success link through
 * newIntent. Teardown drains the main looper before closing the server, because the success link
 * starts background calls.
 */
package net.jalvivia.android.tracker

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.payment.navigation.PaymentActivity
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.signInFromStart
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

/** The checkout's success link as PaymentActivity receives it, through the registry's trackers, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class PurchaseTrackingJobTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    /** The success link reconnects in the background: let those calls end before the stand-in stops. */
    @After
    fun tearDown() {
        // Forty rounds of idling the main looper and sleeping 50 ms give background work about two
        // seconds to post its results before the server closes.
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        standIn.close()
    }

    @Test
    fun aCompletedPaymentIsAFacebookPurchaseWithItsConsentAndANamedAnalyticsEvent() {
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        app.getSharedPreferences("onetrust_consent", 0).edit().putInt("sdk:99e1130f-fe55-4745-84fa-cb237b8280cb", 1).commit()
        // Collection is enabled and earlier events are cleared after sign-in, so only the
        // checkout's events are counted.
        val firebase = FirebaseAnalytics.getInstance(app).apply { setAnalyticsCollectionEnabled(true); events.clear() }
        AppEventsLogger.loggedEvents.clear()

        val checkout = Robolectric.buildActivity(PaymentActivity::class.java,
            DependencyRegistry.get<AppRouter>().productRoutes().productPage("PASS", null)).setup()
        // The checkout is already set up; the success link arrives as a new intent to that same
        // instance.
        checkout.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("jalvivia://jalvivia.net/payment/success/PASS")))

        assertTrue(checkout.get().isFinishing)
        assertEquals(listOf(AppEventsConstants.EVENT_NAME_PURCHASED), AppEventsLogger.loggedEvents.map { it.first })
        // single fails if the complete action was logged zero times or more than once.
        val complete = firebase.events.single { it.first == "GAevent" && it.second.getString("eventAction") == "complete" }.second
        assertEquals("Payment", complete.getString("eventCategory"))
    }
}
