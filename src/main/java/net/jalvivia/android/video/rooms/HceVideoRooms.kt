/*
 * Wraps an HceRtcEngine behind VideoRoomController: it initializes the engine once, joins and
 * leaves rooms, switches local and remote audio and video, and attaches views. Engine events from
 * a joined room go to the VideoRoomsDataStore's sessionCallback, which holds the participant and
 * volume state that participants and volumes expose. The toggle, reset and pause methods call the
 * engine and then update that store directly. Initialization results reach the VideoRoomsListener
 * given to setListener. Capturer setup finishes later in DeviceController callbacks, so the
 * methods that start it return before the capturer is ready.
 */
package net.jalvivia.android.video.rooms

import android.content.Context
import app.call.control.HceRtcEngine
import io.hce.rtcengine.CompletionCallback
import io.hce.rtcengine.HceError
import io.hce.rtcengine.JoinOptions
import io.hce.rtcengine.StreamInfo
import io.hce.rtcengine.ViewCallback
import io.hce.rtcengine.device.DeviceController
import io.hce.rtcengine.view.HceSurfaceView
import io.hce.rtcengine.view.HceView
import kotlinx.coroutines.flow.StateFlow
import net.jalvivia.android.video.rooms.models.RoomMember

class HceVideoRooms(private val hceCall: HceRtcEngine) : VideoRoomController {

    /**
     * Holds the receiver of engineListener's results. While it is null, initialization outcomes
     * are only logged.
     */
    private var listener: VideoRoomsListener? = null

    override fun setListener(listener: VideoRoomsListener) {
        this.listener = listener
    }

    /**
     * Holds participant and volume state. Its sessionCallback is handed to the engine in joinRoom,
     * so engine events for the room land here.
     */
    private val dataStore = VideoRoomsDataStore()

    /**
     * Guarded by hceCall.isInitialized: when it already returns true, this only logs and hceCall.initialize is not
     * called again with engineListener.
     */
    override fun initialize(context: Context, userToken: String) {
        if (hceCall.isInitialized.not()) {
            timber.log.Timber.tag("VideoRooms").d("Start initialization.")
            // engineListener is declared further down, but property initializers run during
            // construction, so it is set before initialize can be called.
            hceCall.initialize(context, userToken, engineListener)
        } else {
            timber.log.Timber.tag("VideoRooms").d("Already initializated.")
        }
    }

    /**
     * Read from the engine on each access. It is separate from the isVideoEnabled flag kept on the
     * stored MemberMe.
     */
    override val isCameraEnabled: Boolean
        get() = hceCall.isVideoEnabledInstance

    override val isMicrophoneEnabled: Boolean
        get() = hceCall.isLocalAudioEnabledInstance()

    /**
     * Both capturer setups use their default false flag. Once their callbacks succeed, the local
     * microphone and camera are left disabled and remote audio and video are enabled. Those
     * callbacks can arrive after hceCall.joinRoom has been called.
     */
    override fun joinRoom(roomId: String) {
        setMicrophoneEnabled()
        setCameraEnabled()

        val options = JoinOptions()
        // Only the audio option is set here. Other JoinOptions fields keep their defaults.
        options.audio = true
        hceCall.joinRoom(roomId, options, dataStore.sessionCallback)
        // Turns on local and remote volume indication with the value 500. leaveRoom turns both off
        // again.
        hceCall.enableLocalAudioVolumeIndication(500)
        hceCall.enableRemoteAudioVolumeIndication(500)
    }

    /**
     * The local video flag is reset only when isCameraEnabled was true before hceCall.disableLocalVideo(). hceCall.disableRemoteVideoAll()
     * runs either way.
     */
    override fun onPause() {
        if (isCameraEnabled) {
            hceCall.disableLocalVideo()
            dataStore.resetLocalVideoState()
        }
        hceCall.disableRemoteVideoAll()
    }

    /**
     * Re-enables remote video and audio for everyone. Local video switched off by onPause is not
     * switched back on here.
     */
    override fun onResume() {
        hceCall.enableRemoteVideoAll()
        hceCall.enableRemoteAudioAll()
    }

    /**
     * The engine's current remote audio state decides between mute and unmute. The stored
     * isMutedByMe flag is inverted whatever that state was, so it matches the engine only if the
     * two matched before.
     */
    override fun toggleRemoteAudio(sessionUserId: String) {
        if (isRemoteAudioEnabled(sessionUserId)) {
            hceCall.muteRemoteAudio(listOf(sessionUserId))
        } else {
            hceCall.unmuteRemoteAudio(listOf(sessionUserId))
        }
        dataStore.toggleRemoteUser(sessionUserId)
    }

    /**
     * Unmutes the user's remote video, requests the LOW stream mode for that one user, then
     * attaches the surface with a no-op view callback.
     */
    override fun showRoomViewForUser(view: VideoRoomsView, remoteSessionUserId: String) {
        val viewListener = EmptyViewListener()
        hceCall.unmuteRemoteVideo(listOf(remoteSessionUserId))
        val streamInfo = StreamInfo(StreamInfo.StreamMode.LOW, remoteSessionUserId)
        hceCall.applyMediaSettings(listOf(streamInfo))
        // view.view must be an HceSurfaceView, otherwise the cast throws ClassCastException.
        hceCall.attachRemoteView(view.view as HceSurfaceView, remoteSessionUserId, viewListener)
    }

    override fun isRemoteAudioEnabled(sessionUserId: String): Boolean =
        hceCall.isRemoteAudioEnabled(sessionUserId)

    /**
     * Does nothing unless hceCall.isInitialized is true. A null list skips only the per-user hceCall.detachRemoteVideo
     * calls. The other steps still run in this order.
     */
    override fun leaveRoom(listeningUserIds: List<String>?) {
        if (hceCall.isInitialized) {
            // getMediaController() is dereferenced with !!, so a null controller throws
            // NullPointerException here even after initialization.
            hceCall.getMediaController()!!.disableSpeakerphoneMode()
            hceCall.detachLocalVideo()
            listeningUserIds?.forEach {
                hceCall.detachRemoteVideo(it)
            }
            hceCall.disableLocalAudioVolumeIndication()
            hceCall.disableRemoteAudioVolumeIndication()
            // Called last, after the local and listed remote views are detached and both volume
            // indications are off.
            hceCall.leaveRoom()
        }
    }

    /**
     * Three cases. If the video capturer is off, it is set up with enableVideo true. If it is on,
     * disableLocalVideo runs when the camera is enabled and enableLocalVideo otherwise. The stored local camera flag is toggled in every
     * case, before any setup callback arrives.
     */
    override fun toggleCamera() {
        // The capturer state comes from the media controller's notifyAudioEnabled() result, the
        // same call setCameraEnabled checks.
        val isVideoCapturerEnabled = hceCall.getMediaController()!!.notifyAudioEnabled()
        timber.log.Timber.tag("VideoRooms").d("Video capturer enabled : $isVideoCapturerEnabled")

        if (isVideoCapturerEnabled.not()) {
            // Asynchronous. When the capture callback reports success, enableLocalVideo runs only
            // if isCameraEnabled is still false at that moment.
            setCameraEnabled(true)
        } else if (isVideoCapturerEnabled && isCameraEnabled) {
            hceCall.disableLocalVideo()
        } else if (isVideoCapturerEnabled && !isCameraEnabled) {
            hceCall.enableLocalVideo()
        }
        dataStore.toggleLocalCamera()
    }

    override fun showRoomView(view: VideoRoomsView) {
        // view.view must be an HceSurfaceView, otherwise the cast throws ClassCastException.
        hceCall.setLocalView(view.view as HceSurfaceView)
    }

    /**
     * Same shape as toggleCamera, but for the audio capturer, keyed on isMicrophoneEnabled. The stored local
     * microphone flag is toggled in every case.
     */
    override fun toggleMicrophone() {
        val isAudioCapturerEnabled = hceCall.getMediaController()!!.isAudioCapturerEnabled()
        timber.log.Timber.tag("VideoRooms").d("Audio capturer enabled : $isAudioCapturerEnabled")

        if (isAudioCapturerEnabled.not()) {
            setMicrophoneEnabled(true)
        } else if (isAudioCapturerEnabled && isMicrophoneEnabled) {
            hceCall.disableLocalAudio()
        } else if (isAudioCapturerEnabled && !isMicrophoneEnabled) {
            hceCall.enableLocalAudio()
        }
        dataStore.toggleLocalMicrophone()
    }

    /**
     * The local audio flag is reset only when isMicrophoneEnabled was true. hceCall.disableRemoteAudioAll() always runs.
     */
    override fun disconnect() {
        if (isMicrophoneEnabled) {
            hceCall.disableLocalAudio()
            dataStore.resetLocalAudioState()
        }
        hceCall.disableRemoteAudioAll()
    }

    override fun setSessionListener(sessionListener: VideoRoomsSessionListener?) {
        dataStore.setSessionListener(sessionListener)
    }

    /**
     * Only the engine is disposed. The shown code clears neither the data store nor the listeners.
     */
    override fun dispose() {
        hceCall.dispose()
    }

    /**
     * Only mutes the user's remote video and leaves the attached view in place.
     * showRoomViewForUser unmutes it again.
     */
    override fun hideRoomViewForUser(sessionUserId: String) {
        hceCall.muteRemoteVideo(listOf(sessionUserId))
    }

    /**
     * Backed by the store's MutableStateFlow and exposed here with the read-only StateFlow type.
     */
    override val participants: StateFlow<List<RoomMember>>
        get() = dataStore.participants

    override val volumes: StateFlow<Map<String, Int>>
        get() = dataStore.volumes

    /**
     * Passed to hceCall.initialize. listener is read when the callback fires, so a listener set
     * after initialize but before completion still gets the result.
     */
    private val engineListener = object : CompletionCallback {

        override fun onComplete() {
            timber.log.Timber.i("Video rooms initialized with success")
            listener?.onInitialized()
        }

        override fun onError(error: HceError) {
            timber.log.Timber.i("Video rooms initialization failed : ${error.cause} - ${error.description}")
            listener?.onInitializationFailed()
        }
    }

    /**
     * Skipped when the audio capturer already reports enabled. On success, isMicrophoneEnabled is read as the
     * current state. Flag false and isMicrophoneEnabled true calls disableLocalAudio. Flag true and isMicrophoneEnabled false calls
     * enableLocalAudio. enableRemoteAudioAll and enableSpeakerphoneMode then run in every case. Exceptions are logged and not rethrown, so callers
     * never see them.
     */
    private fun setMicrophoneEnabled(enableAudio: Boolean = false) {
        val isAudioCapturerEnabled = hceCall.getMediaController()!!.isAudioCapturerEnabled()
        if (isAudioCapturerEnabled.not()) {
            hceCall.getMediaController()!!.enableAudioCapturer(object : DeviceController.AudioCapturerListener {
                override fun onError(error: HceError) {
                    timber.log.Timber.tag("VideoRooms").d("Audio capturer not initialized : ${error.description}")
                    timber.log.Timber.tag("VideoRooms").d(error.description)
                }

                override fun onCompleted() {
                    try {
                        timber.log.Timber.tag("VideoRooms").d("Audio capturer well initialized")
                        // Read inside the callback, so it reflects the engine state when the
                        // capturer becomes ready, not when setMicrophoneEnabled was called.
                        val isMemberMeMicrophoneEnabled = isMicrophoneEnabled
                        timber.log.Timber.tag("VideoRooms")
                            .d("isMemberMeMicrophoneEnabled : $isMemberMeMicrophoneEnabled")

                        if (!enableAudio && isMemberMeMicrophoneEnabled) {
                            timber.log.Timber.tag("VideoRooms").d("Disable MemberMe microphone")
                            hceCall.disableLocalAudio()
                        }
                        if (enableAudio && !isMemberMeMicrophoneEnabled) {
                            timber.log.Timber.tag("VideoRooms").d("Enable MemberMe microphone")
                            hceCall.enableLocalAudio()
                        }
                        timber.log.Timber.tag("VideoRooms").d("Enable all Members microphone")
                        hceCall.enableRemoteAudioAll()

                        hceCall.getMediaController()!!.enableSpeakerphoneMode()
                    } catch (exception: Exception) {
                        timber.log.Timber.tag("VideoRooms").e(exception)
                    }
                }
            })
        }
    }

    /**
     * Mirrors setMicrophoneEnabled for video, using isCameraEnabled. The body runs only when the
     * success callback passes true.
     */
    private fun setCameraEnabled(enableVideo: Boolean = false) {
        val isVideoCapturerEnabled = hceCall.getMediaController()!!.notifyAudioEnabled()
        if (isVideoCapturerEnabled.not()) {
            hceCall.getMediaController()!!.enableVideoCapturer(object : DeviceController.VideoCapturerListener {
                override fun onError(error: HceError) {
                    timber.log.Timber.tag("VideoRooms").d("Video capturer not initialized : ${error.description}")
                    timber.log.Timber.tag("VideoRooms").d(error.description)
                }

                override fun onCompleted(enableVideoCapture: Boolean) {
                    timber.log.Timber.tag("VideoRooms").d("enableVideoCapturer success : $enableVideoCapture")
                    if (enableVideoCapture) {
                        try {
                            timber.log.Timber.tag("VideoRooms").d("Video capturer well initialized")
                            // Read at callback time, like the microphone check in
                            // setMicrophoneEnabled.
                            val isMemberMeCameraEnabled = isCameraEnabled
                            timber.log.Timber.tag("VideoRooms")
                                .d("isMemberMeCameraEnabled : $isMemberMeCameraEnabled")
                            if (!enableVideo && isMemberMeCameraEnabled) {
                                timber.log.Timber.tag("VideoRooms").d("Disable MemberMe camera")
                                hceCall.disableLocalVideo()
                            }
                            if (enableVideo && !isMemberMeCameraEnabled) {
                                timber.log.Timber.tag("VideoRooms").d("Enable MemberMe camera")
                                hceCall.enableLocalVideo()
                            }
                            timber.log.Timber.tag("VideoRooms").d("Enable all Members camera")
                            hceCall.enableRemoteVideoAll()
                        } catch (exception: Exception) {
                            timber.log.Timber.tag("VideoRooms").e(exception)
                        }
                    }
                }
            })
        }
    }

    /**
     * No-op callback passed to hceCall.attachRemoteView.
     */
    class EmptyViewListener : ViewCallback {
        override fun onView(view: HceView) = Unit
    }
}
