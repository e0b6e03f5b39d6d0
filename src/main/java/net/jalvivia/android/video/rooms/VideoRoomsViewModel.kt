/*
 * Adapts a VideoRoomController and LiveRoomsService into LiveData for the UI. Server calls run on
 * ioContext, and results are posted back through mainContext, where LiveData values are set.
 * initialize registers a listener and then starts the controller. Once initialization succeeds,
 * the listener joins the private room. The participants interactor loads the public room's members
 * in parallel. Room session events from the controller arrive through roomsCallback and update
 * session, while credential lookups and failed leaves update credentials.
 */
package net.jalvivia.android.video.rooms

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.video.room.participants.core.VideoRoomParticipantsInteractor
import net.jalvivia.android.video.room.participants.presentation.ParticipantsViewState
import net.jalvivia.android.video.rooms.presentation.JoinResult
import net.jalvivia.android.video.rooms.presentation.RoomState
import timber.log.Timber

class VideoRoomsViewModel internal constructor(
    private val ioContext: CoroutineContext,
    private val mainContext: CoroutineContext,
    private val videoRooms: VideoRoomController,
    private val service: LiveRoomsService,
    private val credentialsMutableLiveData: MutableLiveData<JoinResult> = MutableLiveData(),
    private val sessionMutableLiveData: MutableLiveData<RoomState> = MutableLiveData(),
    private val videoRoomParticipantsInteractor: VideoRoomParticipantsInteractor,
    val participantsLiveData: LiveData<ParticipantsViewState>
) : ViewModel() {

    /**
     * Read-only views of the mutable holders, so only this ViewModel can change join results and
     * room state.
     */
    val credentials: LiveData<JoinResult> = credentialsMutableLiveData

    val session: LiveData<RoomState> = sessionMutableLiveData

    /**
     * Assigns LiveData.value directly, so the controller must invoke these callbacks on the main
     * thread.
     */
    private val roomsCallback = object : VideoRoomsSessionListener {
        override fun onRoomFull(isFull: Boolean) {
            if (isFull) sessionMutableLiveData.value = RoomState.Idle else sessionMutableLiveData.value = RoomState.Closed
        }

        override fun onStateChanged() {}

        override fun onKicked() {
            sessionMutableLiveData.value = RoomState.Active
        }
    }

    /**
     * Exposes the same controller through its router interface, so views can be attached or
     * detached without going through this ViewModel.
     */
    val router: VideoRoomsRouter
        get() = videoRooms

    /**
     * Registering during construction means session events are observed from the moment the
     * ViewModel exists.
     */
    init {
        videoRooms.setSessionListener(roomsCallback)
    }

    fun pause() {
        videoRooms.onPause()
    }

    fun resume() {
        videoRooms.onResume()
    }

    fun toggleCamera() {
        Timber.tag("VideoRoomViewModel").d("Toggle me camera")
        videoRooms.toggleCamera()
    }

    fun toggleMicrophone() {
        Timber.tag("VideoRoomViewModel").d("Toggle me microphone")
        videoRooms.toggleMicrophone()
    }

    fun unmuteMember(sessionUserId: String) {
        videoRooms.toggleRemoteAudio(sessionUserId)
    }

    fun dispose() {
        videoRooms.dispose()
    }

    /**
     * The listener is set before initialize is called, so an onInitialized or
     * onInitializationFailed callback cannot fire before anything is listening.
     */
    fun initialize(context: Context, userToken: String, privateRoomId: String, publicRoomId: String) {
        videoRooms.setListener(object : VideoRoomsListener {
            override fun onInitialized() {
                // Joins the private room id passed to initialize, not the public one used below
                // for participants.
                joinRoom(privateRoomId)
            }

            override fun onInitializationFailed() {
                sessionMutableLiveData.value = RoomState.Closed
            }
        })
        videoRooms.initialize(context, userToken)

        // Participant loading does not wait for initialization or joining; it runs concurrently on
        // ioContext.
        viewModelScope.launch(ioContext) {
            videoRoomParticipantsInteractor.load(publicRoomId)
        }
    }

    fun isCameraEnabled(): Boolean {
        return videoRooms.isCameraEnabled
    }

    fun isMicrophoneEnabled(): Boolean {
        return videoRooms.isMicrophoneEnabled
    }

    fun isRemoteAudioEnabled(sessionUserId: String): Boolean {
        return videoRooms.isRemoteAudioEnabled(sessionUserId)
    }

    /**
     * Returns the Job, so callers can wait for or cancel the leave.
     */
    fun leaveRoom(roomId: String, userToken: String) = viewModelScope.launch(ioContext) {
        // Yields null unless the participants state is Success; otherwise it keeps only remote
        // participants, dropping entries where isLocal is true.
        val remoteSessionUserIds = (participantsLiveData.value as? ParticipantsViewState.Success)
            ?.participants
            ?.filterNot { it.isLocal }
            ?.map { it.sessionUserId }
        // The local leave happens before the server call, so a failing server request does not
        // keep the device in the room.
        videoRooms.leaveRoom(remoteSessionUserIds)
        try {
            service.leaveRoom(roomId, userToken)
        } catch (e: XlException) {
            Timber.e(e)
            // Switches to mainContext because LiveData.value may only be set on the main thread.
            launch(mainContext) { credentialsMutableLiveData.value = JoinResult.Cancelled }
        }
    }

    /**
     * Publishes one of three results. Success needs a successful response with a non-null body. A
     * 403 gives Failure. Anything else gives Cancelled, e.g. a 500, or a 200 with a null body.
     */
    fun loadCredentials(roomId: String) = viewModelScope.launch(ioContext) {
        try {
            Timber.tag("VideoRoomViewModel").i("Public Room Id : $roomId")
            val result = service.joinRoom(roomId)
            val roomCredentials = result.body
            launch(mainContext) {
                if (result.isSuccessful && roomCredentials != null) {
                    Timber.tag("VideoRoomViewModel").i("Private Room Id : ${roomCredentials.provider_room_id}")
                    credentialsMutableLiveData.value = JoinResult.Success(roomCredentials.provider_user_token, roomCredentials.provider_room_id)
                } else if (result.code == 403) {
                    Timber.tag("VideoRoomViewModel").i("I am banned from room $roomId")
                    credentialsMutableLiveData.value = JoinResult.Failure
                } else {
                    Timber.tag("VideoRoomViewModel").i("An error occurred with room $roomId")
                    credentialsMutableLiveData.value = JoinResult.Cancelled
                }
            }
        } catch (e: XlException) {
            Timber.e(e)
            launch(mainContext) { credentialsMutableLiveData.value = JoinResult.Cancelled }
        }
    }

    fun muteMember(sessionUserId: String) {
        videoRooms.toggleRemoteAudio(sessionUserId)
    }

    fun disconnect() {
        videoRooms.disconnect()
    }

    /**
     * Also called from the initialization listener with the private room id.
     */
    fun joinRoom(roomId: String) {
        videoRooms.joinRoom(roomId)
    }
}
