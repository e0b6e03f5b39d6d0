package net.jalvivia.android.video.rooms

import android.content.Context
import io.hce.rtcengine.d
import io.hce.rtcengine.f
import io.hce.rtcengine.g
import io.hce.rtcengine.h
import io.hce.rtcengine.i
import io.hce.rtcengine.view.HceSurfaceView
import io.hce.rtcengine.view.HceView
import kotlinx.coroutines.flow.o
import net.jalvivia.android.video.rooms.models.RoomMember

/**
 * Drives hceCall and keeps the session state it reports in a private VideoRoomsDataStore, whose
 * flows back participants and volumes.
 */
class HceVideoRooms(private val hceCall: d) : VideoRoomController {

    override var listener: VideoRoomsListener? = null

    private val dataStore = VideoRoomsDataStore()

    /**
     * Guarded by hceCall.y(): when it already returns true, this only logs and hceCall.x is not
     * called again with engineListener.
     */
    override fun initialize(context: Context, userToken: String) {
        if (hceCall.y().not()) {
            timber.log.a_2.a.y("VideoRooms").k("Start initialization.")
            hceCall.x(context, userToken, engineListener)
        } else {
            timber.log.a_2.a.y("VideoRooms").k("Already initializated.")
        }
    }

    override val isConnected: Boolean
        get() = hceCall.A()

    override val isMuted: Boolean
        get() = hceCall.z()

    /**
     * Both helpers run with their enable flag false. Either one does nothing if its capturer
     * already reports enabled.
     */
    override fun joinRoom(roomId: String) {
        setMicrophoneEnabled()
        setCameraEnabled()

        val options = i()
        options.a = true
        hceCall.C(roomId, options, dataStore.sessionCallback)
        hceCall.o(500)
        hceCall.s(500)
    }

    /**
     * The local video flag is reset only when isConnected was true before hceCall.g(). hceCall.l()
     * runs either way.
     */
    override fun onPause() {
        if (isConnected) {
            hceCall.g()
            dataStore.resetLocalVideoState()
        }
        hceCall.l()
    }

    override fun onResume() {
        hceCall.u()
        hceCall.r()
    }

    /**
     * mutedByMe for this session is flipped on every call, whichever engine branch runs.
     */
    override fun setRoomId(sessionUserId: String) {
        if (isJoined(sessionUserId)) {
            hceCall.h(listOf(sessionUserId))
        } else {
            hceCall.q(listOf(sessionUserId))
        }
        dataStore.toggleRemoteUser(sessionUserId)
    }

    /**
     * view.view must be an HceSurfaceView or the cast throws. The LOW stream for this one session
     * is requested before the view is bound.
     */
    override fun showRoomViewForUser(view: VideoRoomsView, remoteSessionUserId: String) {
        val viewListener = EmptyViewListener()
        hceCall.t(listOf(remoteSessionUserId))
        val streamInfo = io.hce.rtcengine.a_2(io.hce.rtcengine.a_2.a_3.LOW, remoteSessionUserId)
        hceCall.E(listOf(streamInfo))
        hceCall.b(view.view as HceSurfaceView, remoteSessionUserId, viewListener)
    }

    override fun isJoined(sessionUserId: String): Boolean =
        hceCall.B(sessionUserId)

    /**
     * Does nothing unless hceCall.y() is true. A null list skips only the per-user hceCall.d
     * calls. The other steps still run in this order.
     */
    override fun updateParticipants(listeningUserIds: List<String>?) {
        if (hceCall.y()) {
            hceCall.w().f()
            hceCall.c()
            listeningUserIds?.forEach {
                hceCall.d(it)
            }
            hceCall.f()
            hceCall.j()
            hceCall.D()
        }
    }

    /**
     * Three cases. If the video capturer is off, it is set up with enableVideo true. If it is on,
     * g() runs when connected and p() otherwise. The stored local camera flag is toggled in every
     * case, before any setup callback arrives.
     */
    override fun muteAudio() {
        val isVideoCapturerEnabled = hceCall.w().a()
        timber.log.a_2.a.y("VideoRooms").k("Video capturer enabled : $isVideoCapturerEnabled")

        if (isVideoCapturerEnabled.not()) {
            setCameraEnabled(true)
        } else if (isVideoCapturerEnabled && isConnected) {
            hceCall.g()
        } else if (isVideoCapturerEnabled && !isConnected) {
            hceCall.p()
        }
        dataStore.toggleLocalCamera()
    }

    override fun showRoomView(view: VideoRoomsView) {
        hceCall.a(view.view as HceSurfaceView)
    }

    /**
     * Same shape as muteAudio, but for the audio capturer, keyed on isMuted. The stored local
     * microphone flag is toggled in every case.
     */
    override fun startCall() {
        val isAudioCapturerEnabled = hceCall.w().d()
        timber.log.a_2.a.y("VideoRooms").k("Audio capturer enabled : $isAudioCapturerEnabled")

        if (isAudioCapturerEnabled.not()) {
            setMicrophoneEnabled(true)
        } else if (isAudioCapturerEnabled && isMuted) {
            hceCall.e()
        } else if (isAudioCapturerEnabled && !isMuted) {
            hceCall.n()
        }
        dataStore.toggleLocalMicrophone()
    }

    /**
     * The local audio flag is reset only when isMuted was true. hceCall.i() always runs.
     */
    override fun leaveRoom() {
        if (isMuted) {
            hceCall.e()
            dataStore.resetLocalAudioState()
        }
        hceCall.i()
    }

    override fun setSessionListener(sessionListener: VideoRoomsSessionListener?) {
        dataStore.setSessionListener(sessionListener)
    }

    override fun dispose() {
        hceCall.m()
    }

    override fun showUserProfile(sessionUserId: String) {
        hceCall.k(listOf(sessionUserId))
    }

    override val participants: o<List<RoomMember>>
        get() = dataStore.participants

    override val volumes: o<Map<String, Int>>
        get() = dataStore.volumes

    /**
     * Only forwards to listener. With no listener set, both outcomes are dropped.
     */
    private val engineListener = object : h {

        override fun a() {
            timber.log.a_2.a.t("Video rooms initialized with success")
            listener?.onInitialized()
        }

        override fun b(error: f) {
            timber.log.a_2.a.t("Video rooms initialization failed : ${error.b()} - ${error.a()}")
            listener?.onInitializationFailed()
        }
    }

    /**
     * Skipped when the audio capturer already reports enabled. On success, isMuted is read as the
     * current state. Flag false and isMuted true calls e(). Flag true and isMuted false calls n().
     * r() and w().b() then run in every case. Exceptions are logged and not rethrown, so callers
     * never see them.
     */
    private fun setMicrophoneEnabled(enableAudio: Boolean = false) {
        val isAudioCapturerEnabled = hceCall.w().d()
        if (isAudioCapturerEnabled.not()) {
            hceCall.w().c(object : io.hce.rtcengine.device.a_2.a_3 {
                override fun a(error: f) {
                    timber.log.a_2.a.y("VideoRooms").d("Audio capturer not initialized : ${error.a()}")
                    timber.log.a_2.a.y("VideoRooms").d(error.a())
                }

                override fun b() {
                    try {
                        timber.log.a_2.a.y("VideoRooms").k("Audio capturer well initialized")
                        val isMemberMeMicrophoneEnabled = isMuted
                        timber.log.a_2.a.y("VideoRooms")
                            .k("isMemberMeMicrophoneEnabled : $isMemberMeMicrophoneEnabled")

                        if (!enableAudio && isMemberMeMicrophoneEnabled) {
                            timber.log.a_2.a.y("VideoRooms").k("Disable MemberMe microphone")
                            hceCall.e()
                        }
                        if (enableAudio && !isMemberMeMicrophoneEnabled) {
                            timber.log.a_2.a.y("VideoRooms").k("Enable MemberMe microphone")
                            hceCall.n()
                        }
                        timber.log.a_2.a.y("VideoRooms").k("Enable all Members microphone")
                        hceCall.r()

                        hceCall.w().b()
                    } catch (exception: Exception) {
                        timber.log.a_2.a.y("VideoRooms").e(exception)
                    }
                }
            })
        }
    }

    /**
     * Mirrors setMicrophoneEnabled for video, using isConnected. The body runs only when the
     * success callback passes true.
     */
    private fun setCameraEnabled(enableVideo: Boolean = false) {
        val isVideoCapturerEnabled = hceCall.w().a()
        if (isVideoCapturerEnabled.not()) {
            hceCall.w().e(object : io.hce.rtcengine.device.a_2.b {
                override fun a(error: f) {
                    timber.log.a_2.a.y("VideoRooms").d("Video capturer not initialized : ${error.a()}")
                    timber.log.a_2.a.y("VideoRooms").d(error.a())
                }

                override fun b(enableVideoCapture: Boolean) {
                    timber.log.a_2.a.y("VideoRooms").k("enableVideoCapturer success : $enableVideoCapture")
                    if (enableVideoCapture) {
                        try {
                            timber.log.a_2.a.y("VideoRooms").k("Video capturer well initialized")
                            val isMemberMeCameraEnabled = isConnected
                            timber.log.a_2.a.y("VideoRooms")
                                .k("isMemberMeCameraEnabled : $isMemberMeCameraEnabled")
                            if (!enableVideo && isMemberMeCameraEnabled) {
                                timber.log.a_2.a.y("VideoRooms").k("Disable MemberMe camera")
                                hceCall.g()
                            }
                            if (enableVideo && !isMemberMeCameraEnabled) {
                                timber.log.a_2.a.y("VideoRooms").k("Enable MemberMe camera")
                                hceCall.p()
                            }
                            timber.log.a_2.a.y("VideoRooms").k("Enable all Members camera")
                            hceCall.u()
                        } catch (exception: Exception) {
                            timber.log.a_2.a.y("VideoRooms").e(exception)
                        }
                    }
                }
            })
        }
    }

    /**
     * No-op callback passed to hceCall.b.
     */
    class EmptyViewListener : g {
        override fun a(view: HceView) = Unit
    }
}
