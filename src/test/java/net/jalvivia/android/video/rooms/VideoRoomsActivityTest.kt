/*
 * Drives VideoRoomsActivity end to end under Robolectric. The routing's intent opens the screen,
 * the ApiStandIn serves the members API as 1001, and CallTestBed runs the call engine against its
 * own server. The tests inspect that server's apiCalls, rooms, published tracks and channel
 * subscriptions. Most tests open a room and skip the onboarding dialog through join. They then
 * poll with bed.await or awaitValue until the screen reflects engine or server state, because that
 * work does not finish on the test thread. Room 8001 is open; the app treats 8002 as closed and
 * shows its error dialog.
 */
package net.jalvivia.android.video.rooms

import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.call.control.CallTestBed
import app.call.control.HceRtcEngine
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.flow.care.CareDialogFragment
import net.jalvivia.android.flow.care.FlowCareViewData
import net.jalvivia.android.live.video.room.moderation.databinding.VideoRoomModerationMenuDialogBinding
import net.jalvivia.android.live.video.room.onboarding.databinding.VideoRoomOnboardingLayerDialogBinding
import net.jalvivia.android.live.video.rooms.RoomsViewIds
import net.jalvivia.android.live.video.rooms.databinding.RoomsCardItemBinding
import io.hce.rtcengine.view.HceSurfaceView
import io.hce.rtcengine.view.HceTextureView
import androidx.core.view.isVisible
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer
import org.webrtc.TextureViewRenderer
import org.webrtc.VideoFrame
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.video.room.participants.presentation.VideoRoomParticipantViewData
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The live video room as the app opens it (the JOIN_ROOM intent of the rooms list), Alice (1001) joining
 * room 8001 of the API stand-in, on the call engine against the engine servers' stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class VideoRoomsActivityTest {

    private val standIn = ApiStandIn.start(0)
    private val alice = standInServices(standIn)
    private val bed = CallTestBed()
    /**
     * The main routes come from the app's own routing factory, so open uses the same intent the
     * app builds.
     */
    private val routes = RoutingFeatureFactory().createRouting(RuntimeEnvironment.getApplication()).mainRoutes()

    @Before
    fun setUp() {
        // A fresh registry: the onboarding's preferences of an earlier test don't carry over.
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        // The registration must come after the clear; clearing afterwards would drop the
        // ServiceFactory the screen needs.
        DependencyRegistry.registerInstance(ServiceFactory::class.java, alice)
    }

    @After
    fun tearDown() {
        bed.close()
        standIn.close()
    }

    /**
     * Asserting the resolved component first makes the test fail at the intent if routing points
     * elsewhere. setup() then runs the activity through create, start and resume.
     */
    private fun open(roomId: String): ActivityController<VideoRoomsActivity> {
        val intent = routes.mainSettingsLink(roomId, "Travel stories")
        assertEquals(VideoRoomsActivity::class.java.name, RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(VideoRoomsActivity::class.java, intent).setup()
    }

    /**
     * Polls through bed.await. runCatching turns an exception, such as a failed cast or a
     * requireView before the view exists, into a retry. The value from the passing check is kept,
     * so the !! returns what that check saw.
     */
    private fun <T> awaitValue(what: String, value: () -> T?): T {
        var result: T? = null
        bed.await(what) { runCatching(value).getOrNull().also { result = it } != null }
        return result!!
    }

    /**
     * The cast gives access to currentList, the view data the adapter last received.
     */
    private fun adapter(list: RecyclerView) = list.adapter as ListAdapter<*, *>

    /**
     * Reads the attendee ids from the API directly, so the assertions see server state rather than
     * what the screen shows.
     */
    private fun attendees(roomId: String) =
        alice.get(LiveRoomsService::class.java).getRoomCurrentParticipants(roomId, "").body!!.attendees.map { it.aboId }

    @Test
    fun memberJoinsTheRoomSeesItsParticipantsAndLeaves() {
        // Seeding 1002 before opening means a second participant is already present when 1001
        // joins.
        bed.server.seed("room-8001", "1002")
        val room = open("8001")
        val fragment = awaitValue("room screen") { room.get().supportFragmentManager.findFragmentByTag("VideoRoomFragment") as VideoRoomFragment? }
        // Opening the screen is enough to register 1001 as an attendee at the API. The engine join
        // happens only after the onboarding.
        assertTrue("1001" in attendees("8001"))

        // The first visit shows the onboarding; starting it joins the engine's room.
        val onboarding = awaitValue("onboarding") { fragment.childFragmentManager.findFragmentByTag("video_rooms_onboarding_layer_dialog") as DialogFragment? }
        VideoRoomOnboardingLayerDialogBinding.bind(onboarding.requireView()).skipButton.performClick()
        bed.await("engine room joined") { "POST rooms/room-8001/sessions" in bed.server.apiCalls }

        // Alice and Bruno, who was in the room before her, named from the room's attendees.
        val list = fragment.requireView().findViewById<RecyclerView>(RoomsViewIds.recyclerView)
        bed.await("participants") { list.adapter?.itemCount == 2 }
        val participants = adapter(list).currentList.map { it as VideoRoomParticipantViewData }
        assertEquals(listOf(true, false), participants.map { it.isLocal })
        assertEquals("Bruno", participants[1].username)
        // The footer shows the participant count as text.
        assertEquals("2", fragment.requireView().findViewById<TextView>(RoomsViewIds.footerView).text.toString())

        // Muting Bruno from his card's menu marks him muted for Alice.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // A RecyclerView creates view holders only after measure and layout. Without these two
        // calls, findViewHolderForAdapterPosition returns null. The exact 1080 by 1920 size gives
        // the list room to lay out both positions.
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(RoomsViewIds.moreButton).performClick()
        val menu = awaitValue("moderation menu") { fragment.childFragmentManager.findFragmentByTag("VideoRoomModerationMenuDialogFragment") as DialogFragment? }
        // In this menu, the view bound as titleView is the mute action.
        VideoRoomModerationMenuDialogBinding.bind(menu.requireView()).titleView.performClick()
        bed.await("Bruno muted") { (adapter(list).currentList[1] as VideoRoomParticipantViewData).isMutedByMe }

        // Closing leaves the room at the server and ends the screen.
        fragment.requireView().findViewById<View>(RoomsViewIds.menuButton).performClick()
        // isFinishing is already true right after the click, but the leave reaches the API later,
        // hence the await on attendees.
        assertTrue(room.get().isFinishing)
        bed.await("left the room") { "1001" !in attendees("8001") }
    }

    /** Opens the room, skips the onboarding and waits until the engine has joined it. */
    private fun join(roomId: String): VideoRoomFragment {
        val room = open(roomId)
        val fragment = awaitValue("room screen") { room.get().supportFragmentManager.findFragmentByTag("VideoRoomFragment") as VideoRoomFragment? }
        val onboarding = awaitValue("onboarding") { fragment.childFragmentManager.findFragmentByTag("video_rooms_onboarding_layer_dialog") as DialogFragment? }
        VideoRoomOnboardingLayerDialogBinding.bind(onboarding.requireView()).skipButton.performClick()
        // The engine's room id is the API room id with a room- prefix, for example 8001 becomes
        // room-8001.
        bed.await("engine room joined") { "POST rooms/room-$roomId/sessions" in bed.server.apiCalls }
        return fragment
    }

    /** Bruno publishes to the room's media group before Alice joins; his stream reaches her card. */
    @Test
    fun aParticipantsVideoShowsInHisCardAndItsFramesReachTheView() {
        // Publishing before join puts the track in the media group already when 1001 joins.
        val bruno = bed.server.publish("room-8001", "1002", level = 127)
        val fragment = join("8001")
        val list = fragment.requireView().findViewById<RecyclerView>(RoomsViewIds.recyclerView)
        // Lays the list out again on every poll because its items change as the engine reports
        // participants. Position 1 is the other member's card.
        fun brunosCard(): RoomsCardItemBinding? {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            return list.findViewHolderForAdapterPosition(1)?.let { RoomsCardItemBinding.bind(it.itemView) }
        }
        bed.await("Bruno's video view") { brunosCard()?.roomsView?.isVisible == true }
        val card = brunosCard()!!
        // While the video view is visible, the thumbnail is hidden.
        assertTrue(!card.thumbnailView.isVisible)

        // A frame Bruno sends goes through the media server to the renderer of his card's view.
        val renderer = (card.roomsView.view as HceSurfaceView).renderer as SurfaceViewRenderer
        // A 640 by 480 buffer with no-op retain and release is enough for the renderer to count a
        // frame. The rotation and timestamp arguments are both 0.
        val frame = VideoFrame(object : VideoFrame.Buffer {
            override fun getWidth() = 640
            override fun getHeight() = 480
            override fun retain() = Unit
            override fun release() = Unit
        }, 0, 0)
        // The frame is sent again on every poll. A delivery made before the track reaches the
        // renderer therefore does not fail the test.
        bed.await("frame rendered") { bruno.videoTracks[0].deliver(frame); renderer.frameCount > 0 }
    }

    /** A video view, a participant's surface or a texture, fills its renderer with the video from the start. */
    @Test
    fun aNewVideoViewHandsItsAspectFillToTheRenderer() {
        // Both kinds of renderer must use SCALE_ASPECT_FILL as soon as the view exists, with no
        // room or stream involved.
        val view = VideoRoomsView(RuntimeEnvironment.getApplication()).surfaceView
        assertEquals(RendererCommon.ScalingType.SCALE_ASPECT_FILL, (view.renderer as SurfaceViewRenderer).scalingType)
        val texture = HceTextureView(RuntimeEnvironment.getApplication())
        assertEquals(RendererCommon.ScalingType.SCALE_ASPECT_FILL, (texture.renderer as TextureViewRenderer).scalingType)
    }

    /** The media server's audio levels mark the loudest participant as speaking. */
    @Test
    fun theMediaServersAudioLevelsMarkTheSpeakingParticipant() {
        bed.server.publish("room-8001", "1002", level = 20)
        val fragment = join("8001")
        val list = fragment.requireView().findViewById<RecyclerView>(RoomsViewIds.recyclerView)
        bed.await("Bruno speaking") {
            // Only 1002 publishes audio. The speaking flags must therefore read false for the
            // local first card and true for the second.
            list.adapter?.itemCount == 2 && adapter(list).currentList.map { (it as VideoRoomParticipantViewData).speaking } == listOf(false, true)
        }
    }

    @Test
    fun cameraAndMicrophoneButtonsTurnTheMembersMediaOnAndOffInTheEngine() {
        val fragment = join("8001")
        val list = fragment.requireView().findViewById<RecyclerView>(RoomsViewIds.recyclerView)
        // Nobody is seeded, so 1001 is alone in the room and card 0 is the local member.
        bed.await("Alice in the room") { list.adapter?.itemCount == 1 }
        fun alice() = adapter(list).currentList[0] as VideoRoomParticipantViewData
        // Here the views with ids backButton and shareButton toggle the camera and the microphone.
        val camera = fragment.requireView().findViewById<View>(RoomsViewIds.backButton)
        val microphone = fragment.requireView().findViewById<View>(RoomsViewIds.shareButton)

        camera.performClick()
        bed.await("camera on") { HceRtcEngine.isVideoEnabledInstance && alice().videoEnabled }
        microphone.performClick()
        bed.await("microphone on") { HceRtcEngine.isLocalAudioEnabledInstance() && alice().audioEnabled }
        camera.performClick()
        bed.await("camera off") { !HceRtcEngine.isVideoEnabledInstance && !alice().videoEnabled }
        // Turning the camera off leaves audio on, because the two toggles are independent.
        assertTrue(HceRtcEngine.isLocalAudioEnabledInstance())
    }

    @Test
    fun aMemberIsReportedFromHisMenuAndAKickFromTheRoomShowsTheBanDialog() {
        bed.server.seed("room-8001", "1002")
        val fragment = join("8001")
        val list = fragment.requireView().findViewById<RecyclerView>(RoomsViewIds.recyclerView)
        bed.await("participants") { list.adapter?.itemCount == 2 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(RoomsViewIds.moreButton).performClick()
        val menu = awaitValue("moderation menu") { fragment.childFragmentManager.findFragmentByTag("VideoRoomModerationMenuDialogFragment") as DialogFragment? }
        // In the moderation menu, messageView opens the report flow for the card's member.
        VideoRoomModerationMenuDialogBinding.bind(menu.requireView()).messageView.performClick()
        val report = awaitValue("report dialog") { fragment.childFragmentManager.findFragmentByTag("REPORT_LIVE_ROOM_DIALOG_FRAGMENT_TAG") as CareDialogFragment? }
        assertEquals("1002", report.requireArguments().getParcelable<FlowCareViewData>("ARG_FLOW_CARE")!!.aboId)

        // The room's channel tells the engine that Alice's session was removed.
        bed.await("channel subscribed") { bed.subscriptions("call-room-8001").isNotEmpty() }
        // The server's rooms map is filled from other threads, so it is read under its lock. The
        // last entry of room-8001 is 1001's session, the one just joined.
        val session = synchronized(bed.server.rooms) { bed.server.rooms.getValue("room-8001").last()["id"].asString }
        // The kicked event names that session, so the engine sees the local member removed. The
        // subscription is awaited first so the event has a subscriber to reach.
        bed.publish("call-room-8001", "s0", """{"revision":"1","timestamp":0,"type":"kicked","content":{"kickedSessionIds":["$session"],"reason":"KICKED"}}""")
        awaitValue("ban dialog") { fragment.childFragmentManager.findFragmentByTag("video_rooms_ban_layer_dialog") }
    }

    /** Outside debug builds the room's window is secure: it can't be captured in screenshots or recordings. */
    @Test
    fun theRoomCannotBeCapturedOutsideDebugBuilds() {
        val room = open("8002")
        // The window must carry FLAG_SECURE.
        assertTrue(room.get().window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }

    @Test
    fun aClosedRoomShowsTheErrorDialogWhoseButtonClosesTheScreen() {
        val room = open("8002")
        val dialog = awaitValue("error dialog") { room.get().supportFragmentManager.findFragmentByTag("video_rooms_error_layer_dialog") as DialogFragment? }
        // Idling runs the main-looper work still pending after the dialog appears, before its
        // button is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireView().findViewById<View>(net.jalvivia.android.libs.design.system.R.id.primary_button).performClick()
        assertTrue(room.get().isFinishing)
    }

    /** The onboarding shows once a day: the next visit joins at once, and a room the engine finds full shows the full-room dialog. */
    @Test
    fun aSecondVisitTheSameDaySkipsTheOnboardingAndAFullRoomSaysSo() {
        val first = open("8001")
        val firstFragment = awaitValue("room screen") { first.get().supportFragmentManager.findFragmentByTag("VideoRoomFragment") as VideoRoomFragment? }
        awaitValue("onboarding") { firstFragment.childFragmentManager.findFragmentByTag("video_rooms_onboarding_layer_dialog") }
        // The first visit shows the onboarding but does not skip it. Destroying that activity
        // leaves the once-a-day record in place for the second visit.
        first.pause().stop().destroy()

        // A capacity of 1, with 1002 seeded, makes room-8001 full for 1001's join.
        bed.server.capacity = 1
        bed.server.seed("room-8001", "1002")
        val second = open("8001")
        val fragment = awaitValue("room screen") { second.get().supportFragmentManager.findFragmentByTag("VideoRoomFragment") as VideoRoomFragment? }
        awaitValue("full-room dialog") { fragment.childFragmentManager.findFragmentByTag("video_rooms_full_room_layer_dialog") }
        // The second visit must not show the onboarding again.
        assertEquals(null, fragment.childFragmentManager.findFragmentByTag("video_rooms_onboarding_layer_dialog"))
    }
}
