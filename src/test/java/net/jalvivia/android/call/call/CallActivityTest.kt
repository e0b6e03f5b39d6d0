/*
 * Runs CallActivity end to end in Robolectric for two accounts against one ApiStandIn server, each
 * account with its own ServiceFactory. open registers the given factory in DependencyRegistry
 * right before building the activity, and the caller is always opened before the callee, whose
 * intent needs the caller's session id. Intents come from the app's routing feature, and each is
 * first checked to resolve to CallActivity. State is read from the activity's CallCommonViewModel
 * and AccessViewModel. idle advances the main looper, including whole seconds to reach the ring
 * timeout.
 */
package net.jalvivia.android.call.call

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import java.time.Duration
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.models.videocall.CallEvent
import net.jalvivia.android.api.xl.services.VideoCallService
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.call.access.AccessViewModel
import net.jalvivia.android.call.access.presentation.AccessState
import net.jalvivia.android.call.common.CallCommonViewModel
import net.jalvivia.android.call.common.CallState
import net.jalvivia.android.call.incoming.call.notif.decline.DeclineCallRepository
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.flow.care.CareDialogFragment
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.video.call.CallIds
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** 1:1 video calls as the app starts them (its call intents), Alice (1001) calling Bruno (1002), against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class CallActivityTest {

    private val standIn = ApiStandIn.start(0)
    private val alice = standInServices(standIn)
    private val bruno = standInServices(standIn, "bruno@example.test", "bruno-secret")
    private val routes = RoutingFeatureFactory().createRouting(RuntimeEnvironment.getApplication()).mainRoutes()

    @Before
    fun setUp() {
        // Camera and microphone are granted up front so that calls start without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // InlineExecutors and a no-op AppTracker are registered before any activity is built.
        DependencyRegistry.registerInstance(ExecutorFactory::class.java, InlineExecutors)
        DependencyRegistry.registerInstance(AppTracker::class.java, object : AppTracker {
            override fun trackScreen(screen: String?) = Unit
            override fun trackPage(virtualPageName: String) = Unit
            override fun trackEvent(category: String?, action: String?, label: String?) = Unit
            override fun trackPurchase(category: String?, action: String?, label: String?, value: Long?) = Unit
            override fun trackDimensions(map: Map<String, String>) = Unit
        })
    }

    @After
    fun tearDown() = standIn.close()

    /** Runs what is due now, then what falls due in the next seconds. */
    private fun idle(seconds: Long = 0) = with(shadowOf(Looper.getMainLooper())) {
        idle()
        idleFor(Duration.ofSeconds(seconds))
    }

    /** Opens the call screen for the intent, as the member whose services are given. */
    private fun open(intent: Intent, services: ServiceFactory): ActivityController<CallActivity> {
        assertEquals(CallActivity::class.java.name, RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        // Registering right before building ties the activity created here to this member's
        // services.
        DependencyRegistry.registerInstance(ServiceFactory::class.java, services)
        // setup drives the activity to resumed, then idle lets its first requests and state
        // changes settle.
        return Robolectric.buildActivity(CallActivity::class.java, intent).setup().also { idle() }
    }

    private val ActivityController<CallActivity>.state get() = ViewModelProvider(get())[CallCommonViewModel::class.java].callState.value

    /**
     * Throws ClassCastException unless access was granted; the granted state carries the session
     * id the other side joins with.
     */
    private val ActivityController<CallActivity>.callId
        get() = (ViewModelProvider(get())[AccessViewModel::class.java].accessState.value as AccessState.AccessGranted).sessionId

    private fun ActivityController<CallActivity>.view(id: Int) = get().findViewById<View>(id)

    /**
     * Reads the call's event from the server with the caller's services; body!! throws if the
     * response has no body.
     */
    private fun event(callId: String) = alice.get(VideoCallService::class.java).getCallInfos(callId).body!!.event

    @Test
    fun callIsStartedAnsweredAndHungUp() {
        val caller = open(routes.mainOffers("1002", "conversation"), alice)
        // Until the other side answers, the caller waits for a stream.
        assertEquals(CallState.WAIT_FOR_STREAM, caller.state)

        // The callee opens the notification route with the caller's session id and member id 1001;
        // once it has joined, both sides are in CALL.
        val callee = open(routes.mainNotifications(caller.callId, "1001"), bruno)
        assertEquals(CallState.CALL, caller.state)
        assertEquals(CallState.CALL, callee.state)
        // During the call the bottom container holds exactly one child view.
        assertEquals(1, (caller.view(CallIds.bottomContainer) as android.view.ViewGroup).childCount)

        // Alice turns her microphone off: Bruno sees the muted icon
        (caller.view(CallIds.audioCheckBox) as CheckBox).isChecked = false
        idle()
        assertEquals(View.VISIBLE, callee.view(CallIds.image).visibility)

        caller.view(CallIds.fab).performClick()
        // The extra second lets delayed finishing work run on both sides.
        idle(1)
        assertTrue(caller.get().isFinishing)
        assertTrue(callee.get().isFinishing)
        // A normal hang-up shows no toast.
        assertNull(ShadowToast.getLatestToast())
        assertEquals(CallEvent.ENDED_CALL_INITIATED, event(caller.callId))
    }

    @Test
    fun declinedCallTimesOutAndCanNoLongerBeJoined() {
        val caller = open(routes.mainOffers("1002", null), alice)
        val callId = caller.callId
        // decline returns true when the server accepts the callee's decline of this session.
        assertTrue(DeclineCallRepository(bruno.get(VideoCallService::class.java)).decline(callId))

        // Thirty seconds pass with no answer, which brings the caller to TERMINATED; one more
        // second lets the activity finish.
        idle(30)
        assertEquals(CallState.TERMINATED, caller.state)
        idle(1)
        assertTrue(caller.get().isFinishing)
        assertEquals(CallEvent.DECLINED_CALL_INITIATED, event(callId))

        // Joining after the decline is refused: access is denied and the screen finishes.
        val late = open(routes.mainNotifications(callId, "1001"), bruno)
        assertTrue(ViewModelProvider(late.get())[AccessViewModel::class.java].accessState.value is AccessState.AccessDenied)
        assertTrue(late.get().isFinishing)
    }

    @Test
    fun reportAtTheEndOpensTheReportDialogForTheOtherMember() {
        val caller = open(routes.mainOffers("1002", null), alice)
        val callee = open(routes.mainNotifications(caller.callId, "1001"), bruno)
        // The button on the callee's screen ends the call and opens CareDialogFragment for the
        // other member; the callee's screen stays open while the caller reaches TERMINATED.
        callee.view(CallIds.button).performClick()
        idle()
        val dialog = callee.get().supportFragmentManager.findFragmentByTag("REPORT_VIDEO_CALL_DIALOG_FRAGMENT_TAG") as CareDialogFragment
        assertEquals("1001", dialog.requireArguments().getParcelable<net.jalvivia.android.flow.care.FlowCareViewData>("ARG_FLOW_CARE")!!.aboId)
        assertFalse(callee.get().isFinishing)
        assertEquals(CallState.TERMINATED, caller.state)
    }

    /** Leaving the screen while it still rings cancels the call at once, audio or video. */
    @Test
    fun callLeftWhileRingingIsCancelledAtOnce() {
        // For each of the two routes, stopping the activity while it still rings must cancel the
        // call, so a later join by the callee fails.
        for (intent in listOf(routes.mainPromo("1002", null), routes.mainOffers("1002", null))) {
            val caller = open(intent, alice)
            caller.pause().stop()
            idle()
            assertFalse(bruno.get(VideoCallService::class.java).joinCall(caller.callId).isSuccessful)
        }
    }

    /** A call hung up while it rings is not reported missed when its 30 s run out. */
    @Test
    fun callHungUpWhileRingingIsNotMissedLater() {
        val caller = open(routes.mainPromo("1002", null), alice)
        val states = mutableListOf<CallState>()
        // Every state is recorded, because the final value alone would not show whether
        // MISSED_CALL was passed through.
        ViewModelProvider(caller.get())[CallCommonViewModel::class.java].callState.observeForever { states += it }

        caller.get().onBackPressed()
        // Thirty-one seconds covers the 30-second ring timeout that follows the back press.
        idle(31)
        assertEquals(CallState.TERMINATED, states.last())
        assertFalse(CallState.MISSED_CALL in states)
    }

    @Test
    fun audioCallConnectsBothSidesWithoutVideo() {
        val caller = open(routes.mainPromo("1002", null), alice)
        // The callee joins through mainSearch, and the audio screen shows the caller's name.
        val callee = open(routes.mainSearch(caller.callId, "1001"), bruno)
        assertEquals(CallState.CALL, caller.state)
        assertEquals(CallState.CALL, callee.state)
        assertEquals("Alice", (callee.get().findViewById<View>(net.jalvivia.android.call.audio.AudioIds.nameText) as android.widget.TextView).text.toString())
        // The caller's own join of the connected call is refused.
        assertFalse(alice.get(VideoCallService::class.java).joinCall(caller.callId).isSuccessful)
    }
}
