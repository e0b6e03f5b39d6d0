/*
 * Drives IncomingCallController directly with websocket invitation and missed-call events, and
 * checks what each event produces. The controller is given a tracker that collects event actions
 * in actions, plus routing, resources, the activity and a notification factory. It also gets two
 * lambdas, one building the decline view model over standInServices and one building a
 * CallBannerView inside container. invite passes an invitation to invitationListener and drains
 * the main looper, so each assertion reads a settled result. With the activity resumed a banner is
 * added to container; once it is paused, the test expects a notification tagged with the call id,
 * which a later missed event replaces.
 */
package net.jalvivia.android.call.incoming.call.notif

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import net.jalvivia.android.api.xl.services.VideoCallService
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.call.incoming.call.notif.decline.DeclineCallRepository
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.websocket.api.Sender
import net.jalvivia.android.websocket.api.VideoCallInvitation
import net.jalvivia.android.websocket.api.VideoCallInvitationDetails
import net.jalvivia.android.websocket.api.VideoCallMissed
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Incoming calls from the websocket as MainActivity wires them, signed in as Alice (1001), Bruno (1002) calling. */
@RunWith(RobolectricTestRunner::class)
class IncomingCallControllerTest {

    private val standIn = ApiStandIn.start(0)
    /**
     * The activity is built and set up in the field initializer, so each test starts with a
     * resumed activity; the theme is set before setup because AppCompat views need an AppCompat
     * theme.
     */
    private val activityController = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        it.setup()
    }
    private val activity = activityController.get()
    /**
     * container is the activity's content view and the banner lambda below builds banners in it,
     * so its child count tells whether a banner is showing.
     */
    private val container = FrameLayout(activity).also { activity.setContentView(it) }
    /**
     * Each trackEvent action is appended in call order, and the tests read only the last one.
     */
    private val actions = mutableListOf<String?>()
    private val controller = IncomingCallController(
        object : AppTracker {
            override fun trackScreen(screen: String?) = Unit
            override fun trackPage(virtualPageName: String) = Unit
            // Only trackEvent records anything; every other tracker call is ignored.
            override fun trackEvent(category: String?, action: String?, label: String?) { actions += action }
            override fun trackPurchase(category: String?, action: String?, label: String?, value: Long?) = Unit
            override fun trackDimensions(map: Map<String, String>) = Unit
        },
        RoutingFeatureFactory().createRouting(activity),
        activity.resources,
        activity,
        CallNotificationFactory(),
        { DeclineCallViewModelFactory(DeclineCallRepository(standInServices(standIn).get(VideoCallService::class.java)), InlineExecutors) },
        { CallBannerView(activity, container) }
    )

    @After
    fun tearDown() = standIn.close()

    private fun invite(callId: String) {
        // invitationListener() returns a function that is then called with the event; Sender 1002
        // is the caller.
        controller.invitationListener()(VideoCallInvitation(VideoCallInvitationDetails(callId, Sender(1002))))
        // Idling the main looper runs whatever the listener posted, so the banner or notification
        // exists before the assertions run.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun bannerAnswersIntoTheCallOrDeclinesIt() {
        invite("call-1")
        assertEquals("Incoming call", container.findViewById<TextView>(R.id.call_banner_title).text.toString())
        // Declining removes the banner, leaving container with 0 children, and the last tracked
        // action is the decline tap.
        container.findViewById<TextView>(R.id.call_banner_decline).performClick()
        assertEquals(0, container.childCount)
        assertEquals("Incoming_Call_Decline_Tap", actions.last())

        // A second invitation after the decline shows a fresh banner; answering starts JOIN_CALL
        // with call-2 as the room id extra and also removes the banner.
        invite("call-2")
        container.findViewById<TextView>(R.id.call_banner_answer).performClick()
        val joined = shadowOf(activity).nextStartedActivity
        assertEquals("net.jalvivia.android.JOIN_CALL", joined.action)
        assertEquals("call-2", joined.getStringExtra("net.jalvivia.android.intent.extra.room.id"))
        assertEquals(0, container.childCount)
    }

    @Test
    fun callInBackgroundIsNotifiedAndTurnsIntoAMissedCall() {
        // Paused before the invitation: the test expects no banner and a notification instead.
        activityController.pause()
        val notifications = shadowOf(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        invite("call-3")
        assertEquals(0, container.childCount)
        // The incoming notification is looked up with the call id as tag and 1 as id.
        assertEquals("Incoming call", shadowOf(notifications.getNotification("call-3", 1)).contentTitle)

        // The missed event for the same call id clears the id 1 notification and leaves a
        // missed-call one under id 2 with the same tag.
        controller.missedListener()(VideoCallMissed(VideoCallInvitationDetails("call-3", Sender(1002))))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(notifications.getNotification("call-3", 1))
        assertEquals("Missed video call", shadowOf(notifications.getNotification("call-3", 2)).contentTitle)
    }
}
