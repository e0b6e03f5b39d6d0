/*
 * Wires the video room view model the way the activity does and drives it without UI.
 * loadCredentials asks the ApiStandIn's LiveRoomsService for a join result, then initialize starts
 * the call engine against CallTestBed's server. The factory and the participants view model share
 * one RtcRoomsServiceProvider result, so both work on the same rooms service.
 */
package net.jalvivia.android.video.rooms

import android.os.Looper
import app.call.control.CallTestBed
import app.call.control.HceRtcEngine
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.members.interactions.InMemoryInteractionsStore
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.video.room.participants.VideoRoomParticipantsViewModel
import net.jalvivia.android.video.room.participants.presentation.ParticipantsViewState
import net.jalvivia.android.video.rooms.presentation.JoinResult
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A live video room as VideoRoomsActivity builds it: join through the API stand-in (Alice, 1001, into room 8001
 * where Bruno, 1002, already is), then the calling engine against its servers' stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class VideoRoomsViewModelTest {

    private val bed = CallTestBed()
    private val standIn = ApiStandIn.start(0)
    private val services = standInServices(standIn)
    private val service = services.get(LiveRoomsService::class.java)
    private val rooms = RtcRoomsServiceProvider().invoke()
    private val viewModel = VideoRoomsViewModelFactory(
        rooms,
        InlineExecutors,
        service,
        VideoRoomParticipantsViewModel(
            service,
            InMemoryInteractionsStore(services.get(InteractionExclusionsService::class.java)),
            RuntimeEnvironment.getApplication().resources,
            rooms
        )
    ).createViewModel()

    @After
    fun tearDown() {
        bed.close()
        standIn.close()
    }

    @Test
    fun joinedRoomListsMeAndTheOtherAttendee() {
        // Seeding 1002 gives the room a second attendee besides the joining member 1001.
        bed.server.seed("room-8001", "1002")

        // loadCredentials publishes its result on the main looper, so idling the looper settles
        // credentials before the cast.
        viewModel.loadCredentials("8001")
        shadowOf(Looper.getMainLooper()).idle()
        val credentials = viewModel.credentials.value as JoinResult.Success
        // The API room 8001 maps to the engine room room-8001.
        assertEquals("room-8001", credentials.roomId)

        // The token and the engine room id come from the credentials; the API room id is passed
        // alongside them.
        viewModel.initialize(RuntimeEnvironment.getApplication(), credentials.userToken, credentials.roomId, "8001")
        bed.await("participants") {
            (viewModel.participantsLiveData.value as? ParticipantsViewState.Success)?.participants?.size == 2
        }
        val participants = (viewModel.participantsLiveData.value as ParticipantsViewState.Success).participants
        assertEquals("Bruno", participants.single { !it.isLocal }.username)
        assertTrue(HceRtcEngine.isInitialized)
    }

    @Test
    fun closedRoomCancelsTheJoin() {
        viewModel.loadCredentials("8002")
        shadowOf(Looper.getMainLooper()).idle()

        // Room 8002 yields Cancelled rather than a success result.
        assertEquals(JoinResult.Cancelled, viewModel.credentials.value)
    }
}
