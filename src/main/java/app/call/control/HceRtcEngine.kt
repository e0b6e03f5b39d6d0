/*
 * Runs a single process-wide voice and video call engine. initialize fetches the user and endpoint
 * configuration through RoomClient, builds the WebRTC factory, local stream and
 * MediaDeviceController, and registers STOMP or WebSocket brokers; the engine counts as
 * initialized only when those brokers report CONNECTED. joinRoom then creates a CallSession
 * through JoinFactory, and each room event is first handled here (telemetry, view cleanup, leaving
 * on failure or kick) and then forwarded to the caller's listener on the main thread. Most public
 * calls wrap their work in small action objects posted through ThreadUtils.runOnWorker, with
 * callbacks posted through runOnMain, all sharing this object's mutable fields. The expected order
 * is initialize, joinRoom, view and media calls, leaveRoom, then dispose.
 */
package app.call.control

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.api.ApiConfig
import app.api.RoomClient
import app.broker.BrokerInfo
import app.broker.BrokerListener
import app.broker.BrokerRegistry
import app.broker.BrokerState
import app.broker.BrokerType
import app.call.log.Logger
import app.call.webrtc.CallAttributes
import app.call.webrtc.CallSession
import app.call.webrtc.JoinConfig
import app.call.webrtc.JoinFactory
import app.call.webrtc.RoomEvent
import app.call.webrtc.RoomState
import app.call.webrtc.RoomType
import app.call.webrtc2.IceConfig
import app.call.webrtc2.MediaStreamStore
import app.call.webrtc2.VoiceLevelObserver
import app.call.webrtc2.WebRtcFactory
import app.call.webrtc2.WebRtcProvider
import app.crashreport.CallTelemetry
import app.crashreport.CrashCollector
import app.crashreport.EventReporter
import app.crashreport.IceServerListMapper
import app.crashreport.JoinRoomMapper
import app.crashreport.LogConfig
import app.crashreport.MessageSerializer
import app.render.MirrorController
import app.rtc.callback.ParamCallback
import app.rtc.device.CameraEvent
import app.rtc.device.CaptureSettings
import app.rtc.device.MediaDeviceController
import io.hce.message.models.MessageRevision1VideoChanged
import io.hce.message.models.MessageRevision1VideoChangedContent
import io.hce.rtcengine.BuildConfig
import io.hce.rtcengine.CompletionCallback
import io.hce.rtcengine.FrameRate
import io.hce.rtcengine.HceError
import io.hce.rtcengine.HceEventListener
import io.hce.rtcengine.JoinOptions
import io.hce.rtcengine.StreamInfo
import io.hce.rtcengine.VideoResolution
import io.hce.rtcengine.ViewCallback
import io.hce.rtcengine.device.DeviceController
import io.hce.rtcengine.net.data.MsId
import io.hce.rtcengine.net.data.ReqJoinRoom
import io.hce.rtcengine.net.data.ResConnectionConfig
import io.hce.rtcengine.net.data.ResWebRTCConfig
import io.hce.rtcengine.net.data.UserDeviceInfo
import io.hce.rtcengine.view.HceView
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.function.Consumer
import java.util.function.Function

/**
 * 음성 및 비디오 통화를 관리하는 엔진
 */
object HceRtcEngine {

    /**
     * Keys for BrokerRegistry entries: a CALL conversation registers only the call STOMP broker, a
     * GROUP conversation registers the group STOMP and group WebSocket brokers, and
     * sendVideoChanged always sends through the call STOMP key.
     */
    private const val CALL_STOMP_BROKER_ID: String = "call_stomp_broker"  // 통화 STOMP 브로커 ID
    private const val GROUP_STOMP_BROKER_ID: String = "group_stomp_broker"  // 그룹 STOMP 브로커 ID
    private const val GROUP_WEB_SOCKET_ID: String = "group_webSocket_broker"  // 그룹 웹소켓 브로커 ID

    // user StompBroker 상태 리스너
    private var callBrokerListener: BrokerListener? = null
    // group StompBroker 상태 리스너
    private var groupBrokerListener: BrokerListener? = null

    /**
     * Written only by enableLocalVideo and disableLocalVideo and reset to false by dispose; it
     * also gates whether camera events and the Connected room event send a video-changed message.
     */
    var isVideoEnabledInstance: Boolean = false  // 로컬 비디오 활성화 여부
        private set
    /**
     * Starts as true in the init block and after dispose, follows ParticipantAudioState room
     * events, and when false makes RemoteAudioOutputListener report a level of 0.
     */
    private var remoteAudioEnabled: Boolean = false  // 원격 오디오 활성화 여부
    /**
     * Toggled only by enableLocalAudio and disableLocalAudio; while false, local volume is
     * reported as 0 and NetworkQualityUpload events on audio-only or config-less sessions are not
     * forwarded.
     */
    private var isLocalAudioEnabled: Boolean = false  // 로컬 오디오 활성화 여부
    /**
     * Updated from AudioCapturerEvent and handed to JoinFactory as audioCapturerEnabled when a
     * room is joined.
     */
    private var isAudioCapturerEnabled: Boolean = false  // 오디오 캡처 가능 여부
    /**
     * Becomes true only in notifyInitialized, once the needed broker or brokers reach CONNECTED,
     * not when InitializeTask finishes; dispose and a failing InitializeTask set it back to false.
     */
    var isInitialized: Boolean = false  // 초기화 상태
        private set
    /**
     * Seeded from mediaController.hasVideoCapturer() during initialize, then follows
     * CameraCapturerEvent and is cleared by CameraErrorEvent; together with callType it picks the
     * telemetry call type and whether video-changed messages are sent.
     */
    private var isVideoCall: Boolean = false  // 비디오 캡처 가능 여부


    // Consumer 객체들
    private val mediaEventConsumer: Consumer<CameraEvent> = MediaEventConsumer


    /* 뷰의 화면을 지웁니다. */
    fun clearImage(view: HceView?) {
        // Posted to the main thread because it touches the view; ClearVideoViewAction logs any
        // exception instead of passing it on.
        ThreadUtils.runOnMain(ClearVideoViewAction(view))
    }


    /**
     * 로컬 오디오 볼륨 표시 기능 비활성화
     */
    fun disableLocalAudioVolumeIndication() {
        // In one branch the local VoiceLevelObserver is switched off; in the other the interval 0
        // is stored and pushed to the session, so a room joined later also starts with indication
        // off.
        ThreadUtils.runOnWorker(DisableLocalVolumeIndicationAction)
    }


    // 원격 사용자 오디오 비활성화 - 모든 사용자 한번에
    fun disableRemoteAudioAll() {
        ThreadUtils.runOnWorker(DisableRemoteAudioAllAction)
    }

    /**
     * 원격 오디오 볼륨 표시 기능 비활성화
     */
    fun disableRemoteAudioVolumeIndication() {
        ThreadUtils.runOnWorker(DisableRemoteVolumeIndicationAction)
    }


    /**
     * 원격 사용자 비디오 비활성화 - 모든 사용자 한번에
     */
    fun disableRemoteVideoAll() {
        ThreadUtils.runOnWorker(DisableRemoteVideoAllAction)
    }

    /**
     * 엔진 해제 - 모든 스트림, 뷰, 브로커 정리
     */
    fun dispose() {
        // All teardown happens in DisposeAction on the worker; see that action for the order of
        // steps.
        ThreadUtils.runOnWorker(DisposeAction)
    }

    /**
     * 로컬 오디오 볼륨 표시 기능 활성화
     * @param interval 인터벌 설정
     */
    fun enableLocalAudioVolumeIndication(interval: Int) {
        // The interval is used as the observer's window size in one branch and as the session's
        // indication interval in the other.
        ThreadUtils.runOnWorker(EnableLocalVolumeIndicationAction(interval))
    }


    /**
     * 원격 사용자 오디오 활성화 - 모든 사용자 한번에
     */
    fun enableRemoteAudioAll() {
        ThreadUtils.runOnWorker(EnableRemoteAudioAllAction)
    }

    /**
     * 원격 오디오 볼륨 표시 기능 활성화
     * @param interval 인터벌 설정
     */
    fun enableRemoteAudioVolumeIndication(interval: Int) {
        ThreadUtils.runOnWorker(EnableRemoteVolumeIndicationAction(interval))
    }


    /**
     * 원격 사용자 비디오 활성화 - 모든 사용자 한번에
     */
    fun enableRemoteVideoAll() {
        ThreadUtils.runOnWorker(EnableRemoteVideoAllAction)
    }


    // 로컬 비디오 렌더링을 위한 뷰 설정
    private fun attachView(view: HceView?) {
        // Only a weak reference is kept so the engine does not keep a destroyed view alive; a null
        // view clears the stored reference.
        localView = view?.let { WeakReference(it) }
    }

    /**
     * 그룹 웹소켓 브로커 상태 리스너
     */
    private class GroupWebSocketBrokerListener
    /**
     * 생성자
     * @param callback 초기화 콜백
     */(private val callback: CompletionCallback?) : BrokerListener {
        // Initialization completes only when both group brokers are connected: whichever of the
        // two reaches CONNECTED second finds the other already connected and fires, and
        // notifyInitialized ignores a second call. Every later state change is still forwarded to
        // the current session, if any.
        override fun onStateChanged(state: BrokerState) {
            // 그룹 STOMP 브로커도 연결되어 있어야 초기화 완료
            if (!isInitialized && state == BrokerState.CONNECTED && BrokerRegistry.isConnected(GROUP_STOMP_BROKER_ID)) {
                notifyInitialized(this.callback)
            }
            callSession?.onBrokerStateChanged(GROUP_WEB_SOCKET_ID, state)
        }

        // The WebSocket broker is unregistered before the error is logged and reported to the
        // initialization callback on the main thread.
        override fun onError(error: HceError) {
            BrokerRegistry.unregister(GROUP_WEB_SOCKET_ID)
            Logger.e("InitializeListener.onInitializeError : " + error.description)
            ThreadUtils.runOnMain {
                this.callback?.onError(error)
            }
        }
    }

    /**
     * 그룹 STOMP 브로커 상태 리스너
     */
    private class GroupStompBrokerListener
    /**
     * 생성자
     * @param callback 초기화 콜백
     */(private val callback: CompletionCallback?) : BrokerListener {
        // Mirror of the WebSocket listener: completes initialization only when the group WebSocket
        // broker is already connected, and forwards every state to the session.
        override fun onStateChanged(state: BrokerState) {
            // 그룹 웹소켓 브로커도 연결되어 있어야 초기화 완료
            if (!isInitialized && state == BrokerState.CONNECTED && BrokerRegistry.isConnected(GROUP_WEB_SOCKET_ID)) {
                notifyInitialized(this.callback)
            }
            callSession?.onBrokerStateChanged(GROUP_STOMP_BROKER_ID, state)
        }

        // Logs the error and reports it to the initialization callback on the main thread.
        override fun onError(error: HceError) {
            Logger.e("InitializeListener.onInitializeError : " + error.description)
            ThreadUtils.runOnMain {
                this.callback?.onError(error)
            }
        }
    }

    /**
     * 통화 브로커 연결 상태 리스너
     */
    private class ConnectionStateListener
    /**
     * 생성자
     * @param callback 초기화 콜백
     */(private val callback: CompletionCallback?) : BrokerListener {
        // For a CALL conversation the single call STOMP broker reaching CONNECTED is enough to
        // complete initialization.
        override fun onStateChanged(state: BrokerState) {
            if (!isInitialized && state == BrokerState.CONNECTED) {
                notifyInitialized(this.callback)
            }
            callSession?.onBrokerStateChanged(CALL_STOMP_BROKER_ID, state)
        }

        override fun onError(error: HceError) {
            Logger.e("InitializeListener.onInitializeError : " + error.description)
            ThreadUtils.runOnMain {
                this.callback?.onError(error)
            }
        }
    }

    /**
     * 로컬 오디오 볼륨 표시 비활성화 이벤트
     */
    private object DisableLocalVolumeIndicationAction : () -> Unit {
        override fun invoke() {
            Logger.d("disableLocalAudioVolumeIndication")
            // 통화 타입 순서: 0 은 트랙 소스, 1 은 세션에서 처리
            when (callType.ordinal) {
                0 -> localAudioOutputStream.setEnabled(false)
                1 -> {
                    // Stored so SessionJoinTask applies the same value to the next session it
                    // creates.
                    localVolumeIndicationInterval = 0
                    callSession?.setLocalVolumeIndicationInterval(0)
                }
            }
        }
    }

    /**
     * 원격 오디오 볼륨 표시 비활성화 이벤트
     */
    private object DisableRemoteVolumeIndicationAction : () -> Unit {
        override fun invoke() {
            Logger.d("disableRemoteAudioVolumeIndication")
            when (callType.ordinal) {
                0 -> remoteAudioOutputStream.setEnabled(false)
                1 -> {
                    remoteVolumeIndicationInterval = 0
                    callSession?.setRemoteVolumeIndicationInterval(0)
                }
            }
        }
    }

    /**
     * 원격 오디오 볼륨 표시 활성화 이벤트
     */
    private class EnableRemoteVolumeIndicationAction
    /**
     * 생성자
     * @param interval 인터벌 설정
     */(private val interval: Int) : () -> Unit {
        // checkInitialized is not caught here, so before initialization the exception leaves
        // invoke. With interval 200 the ordinal 0 branch enables the remote observer with a window
        // size of 200, while the ordinal 1 branch stores 200 and passes it to the session.
        override fun invoke() {
            checkInitialized()
            Logger.d("enableRemoteAudioVolumeIndication: " + this.interval)
            when (callType.ordinal) {
                0 -> {
                    remoteAudioOutputStream.setEnabled(true)
                    remoteAudioOutputStream.setWindowSize(this.interval)
                }
                1 -> {
                    // Kept in the shared field so a session created later by SessionJoinTask
                    // receives it too.
                    remoteVolumeIndicationInterval = this.interval
                    callSession?.setRemoteVolumeIndicationInterval(this.interval)
                }
            }
        }
    }

    /**
     * 로컬 오디오 볼륨 표시 활성화 이벤트
     */
    private class EnableLocalVolumeIndicationAction
    /**
     * 생성자
     * @param interval 인터벌 설정
     */(private val interval: Int) : () -> Unit {
        // Same pattern as the remote variant, but drives the local VoiceLevelObserver and the
        // session's local indication interval.
        override fun invoke() {
            checkInitialized()
            Logger.d("enableLocalAudioVolumeIndication: " + this.interval)
            when (callType.ordinal) {
                0 -> {
                    localAudioOutputStream.setEnabled(true)
                    localAudioOutputStream.setWindowSize(this.interval)
                }
                1 -> {
                    localVolumeIndicationInterval = this.interval
                    callSession?.setLocalVolumeIndicationInterval(this.interval)
                }
            }
        }
    }

    /**
     * 원격 비디오 비활성화 이벤트 (전체 사용자)
     */
    private object DisableRemoteVideoAllAction : () -> Unit {
        /**
         * The initialization and join checks throw, and the catch turns them into a warning log,
         * so calling this before joinRoom has no effect beyond the log.
         */
        override fun invoke() {
            try {
                checkInitialized()
                ensureJoined()
                Logger.d("disableRemoteVideoAll")
                callSession?.setRemoteVideoAll(false)
            } catch (e: Exception) {
                Logger.w("disableRemoteVideoAll : " + (e.message ?: "unknown"))
            }
        }
    }

    /**
     * 원격 오디오 비활성화 이벤트 (특정 사용자)
     */
    private class DisableRemoteAudioAction
    /**
     * 생성자
     * @param userIds 사용자 아이디 리스트
     */
    constructor(private val userIds: List<String>) : () -> Unit {
        override fun invoke() {
            try {
                checkInitialized()
                ensureJoined()
                Logger.d("disableRemoteAudio : " + this.userIds)
                // The same setAudioTracks call serves both mute and unmute; the boolean chooses
                // which, applied to the listed remote user session ids.
                callSession?.setAudioTracks(false, this.userIds)
            } catch (e: Exception) {
                Logger.w("disableRemoteAudio : " + (e.message ?: "unknown"))
            }
        }
    }

    /**
     * 원격 대상 비디오 비활성화 이벤트 (특정 사용자)
     */
    private class DisableRemoteVideoAction
    /**
     * 생성자
     * @param userIds 사용자 아이디 리스트
     */(private val userIds: List<String>) : () -> Unit {
        override fun invoke() {
            try {
                checkInitialized()
                ensureJoined()
                Logger.d("disableRemoteVideo " + this.userIds)
                // Passes false with the listed ids; a missing session only reaches this point when
                // ensureJoined did not throw.
                callSession?.setVideoTracks(false, this.userIds)
            } catch (e: Exception) {
                Logger.w("disableRemoteVideo : " + (e.message ?: "unknown"))
            }
        }
    }

    /**
     * 원격 오디오 비활성화 이벤트 (전체 사용자)
     */
    private object DisableRemoteAudioAllAction : () -> Unit {
        override fun invoke() {
            try {
                checkInitialized()
                ensureJoined()
                Logger.d("disableRemoteAudioAll")
                callSession?.setRemoteAudioAll(false)
            } catch (e: Exception) {
                Logger.w("disableRemoteAudioAll : " + (e.message ?: "unknown"))
            }
        }
    }

    /**
     * 원격 오디오 활성화 이벤트 (특정 사용자)
     */
    private class EnableRemoteAudioAction
    /**
     * 생성자
     * @param userIds 사용자 아이디 리스트
     */
    constructor(private val userIds: List<String>) : () -> Unit {
        override fun invoke() {
            try {
                checkInitialized()
                ensureJoined()
                Logger.d("enableRemoteAudio : " + this.userIds)
                // true re-enables audio for exactly the listed remote user sessions.
                callSession?.setAudioTracks(true, this.userIds)
            } catch (e: Exception) {
                Logger.w("enableRemoteAudio : " + (e.message ?: "unknown"))
            }
        }
    }

    /**
     * 원격 오디오 활성화 이벤트 (전체 사용자)
     */
    private object EnableRemoteAudioAllAction : () -> Unit {
        override fun invoke() {
            try {
                checkInitialized()
                ensureJoined()
                Logger.d("enableRemoteAudioAll")
                callSession?.setRemoteAudioAll(true)
            } catch (e: Exception) {
                Logger.w("enableRemoteAudioAll : " + (e.message ?: "unknown"))
            }
        }
    }

    /**
     * 원격 대상 비디오 활성화 이벤트 (특정 사용자)
     */
    private class EnableRemoteVideoAction
    /**
     * 생성자
     * @param userIds 사용자 아이디 리스트
     */
    constructor(private val userIds: List<String>) : () -> Unit {
        override fun invoke() {
            try {
                checkInitialized()
                ensureJoined()
                Logger.d("enableRemoteVideo " + this.userIds)
                // true re-enables video for the listed ids, and any failure is logged as a warning
                // instead of reaching the caller.
                callSession?.setVideoTracks(true, this.userIds)
            } catch (e: Exception) {
                Logger.w("enableRemoteVideo : " + (e.message ?: "unknown"))
            }
        }
    }

    /**
     * 원격 대상 비디오 활성화 이벤트 (전체 사용자)
     */
    private object EnableRemoteVideoAllAction : () -> Unit {
        override fun invoke() {
            try {
                checkInitialized()
                ensureJoined()
                Logger.d("enableRemoteVideoAll")
                callSession?.setRemoteVideoAll(true)
            } catch (e: Exception) {
                Logger.w("enableRemoteVideoAll : " + (e.message ?: "unknown"))
            }
        }
    }

    /**
     * 대상 화면 해제 이벤트
     */
    private class DetachRemoteVideoAction
    /**
     * 생성자
     * @param remoteUserSessionId 대상 아이디
     */
    constructor(private val remoteUserSessionId: String) : () -> Unit {
        override fun invoke() {
            try {
                checkInitialized()
                ensureJoined()
                // The empty-id check comes after the initialization and join checks, so an empty
                // id on an unjoined engine logs "not joined" instead.
                if (this.remoteUserSessionId.isEmpty()) {
                    Logger.w("Failed detachRemoteVideoView : remoteUserSessionId is empty")
                    return
                }
                Logger.d("detachRemoteVideoView : " + this.remoteUserSessionId)
                // The sink is detached from the session before the renderer is released, so no
                // frames are delivered to a released renderer; both maps are then cleared for this
                // id so ParticipantGotFirstFrame no longer finds a view or callback.
                callSession?.detachVideoSink(this.remoteUserSessionId)
                remoteViews[this.remoteUserSessionId]?.get()?.renderer?.release()
                remoteViews.remove(this.remoteUserSessionId)
                remoteStreams.remove(this.remoteUserSessionId)
            } catch (e: Exception) {
                Logger.w("detachRemoteVideoView : " + (e.message ?: "unknown"))
            }
        }
    }

    /**
     * 로컬 화면 해제 이벤트
     */
    private object DetachLocalVideoAction : () -> Unit {
        override fun invoke() {
            try {
                checkInitialized()
                Logger.d("detachLocalVideoView")
                // Must run before localView is set to null, since removeLocalViewSink finds the
                // sink through localView.
                removeLocalViewSink()
                localView?.get()?.renderer?.release()
                localView = null
            } catch (e: Exception) {
                Logger.w("detachLocalVideoView : " + (e.message ?: "unknown"))
            }
        }
    }

    /**
     * 완료 콜백 알림 이벤트
     */
    private class NotifyCompletionAction
    /**
     * 생성자
     * @param callback 완료 콜백
     */(private val callback: CompletionCallback?) : () -> Unit {
        // Posted to the main thread by notifyInitialized; a null callback is skipped.
        override fun invoke() {
            this.callback?.onComplete()
        }
    }

    /**
     * 화면 이벤트 (클리어 이미지)
     */
    private class ClearVideoViewAction
    /**
     * 생성자
     * @param view 뷰
     */
    constructor(private val view: HceView?) : () -> Unit {
        override fun invoke() {
            try {
                // Errors from clearing the view are logged at verbose level and printed, never
                // rethrown.
                this.view?.clearImage()
            } catch (e: Exception) {
                Logger.v("clear image error " + (e.message ?: "unknown"))
                e.printStackTrace()
            }
        }
    }

    /**
     * 엔진 해제 이벤트
     */
    private object DisposeAction : () -> Unit {
        /**
         * checkInitialized is not caught, so disposing an engine that is not initialized throws
         * out of invoke. If joined, leaveRoom posts a LeaveRoomTask with reason LEAVE to the
         * worker and this action continues without waiting for it.
         */
        override fun invoke() {
            checkInitialized()
            Logger.d("dispose")
            sendEvent(CallTelemetry.EventType.DISPOSE, null)
            if (callSession != null) {
                leaveRoom()
            }
            // The camera is stopped before the controller is released.
            if (mediaController.hasVideoCapturer()) {
                mediaController.stopCamera(null)
            }

            // 캡처 설정 초기화 및 해제
            CaptureSettings.resolution = VideoResolution.Video640x480
            // Capture settings go back to 640x480 at 30 fps, so the next initialize starts from
            // these values.
            CaptureSettings.fps = FrameRate.FPS30
            mediaController.release()

            // 로컬 비디오 출력 해제
            val videoSink = localView?.get()?.sink
            // The local view's sink is taken off the stream before the stream is disposed, only
            // when both the view and the stream id still exist.
            if (videoSink != null) {
                val msId = localStream?.msId
                if (msId != null) {
                    localStream?.removeSink(msId, videoSink)
                }
            }
            localStream?.dispose()
            localStream = null

            // 브로커 설정 및 리스너 정리
            callBrokerConfig = null
            groupWebSocketConfig = null
            callBrokerListener = null
            groupBrokerListener = null
            remoteViews.clear()
            remoteStreams.clear()
            localView = null

            // Disconnects every registered broker, not only those of the current conversation
            // type.
            BrokerRegistry.disconnectAll()
            isLocalAudioEnabled = false
            // remoteAudioEnabled returns to true, matching the value set by the init block, while
            // local audio and video flags return to false.
            remoteAudioEnabled = true
            isVideoEnabledInstance = false
            // Clearing this flag lets initialize run again.
            isInitialized = false

            CallTelemetry.reset()
        }
    }

    /**
     * Registered on the MediaDeviceController in InitializeTask and receives camera, audio
     * capturer and camera error events.
     */
    private object MediaEventConsumer : Consumer<CameraEvent> {
        override fun accept(mediaEvent: CameraEvent) {
            when (mediaEvent) {
                is CameraEvent.CameraCapturerEvent -> {
                    // A video-changed message goes out only when capture availability actually
                    // changes and local video is currently enabled. Example: isVideoCall true,
                    // local video enabled, event enabled=false: sendVideoChanged(false) is sent,
                    // isVideoCall becomes false, then disableLocalVideo clears the enabled flag
                    // but, seeing isVideoCall false, does not send a second message.
                    if (isVideoCall != mediaEvent.enabled) {
                        if (isVideoEnabledInstance) {
                            sendVideoChanged(mediaEvent.enabled)
                        }
                        isVideoCall = mediaEvent.enabled
                    }
                    if (!mediaEvent.enabled) {
                        if (isVideoEnabledInstance) {
                            disableLocalVideo()
                        }
                        // Rewraps the current local view in a new weak reference, or stores null
                        // if the view has been collected.
                        attachView(localView?.get())
                    }
                }
                is CameraEvent.AudioCapturerEvent -> {
                    // Stored for the next joinRoom, which passes it to JoinFactory.
                    isAudioCapturerEnabled = mediaEvent.enable

                    // Only a session that implements CallAttributes learns of the change.
                    // Otherwise only isAudioCapturerEnabled is updated.
                    val callAttributes = callSession as? CallAttributes
                    callAttributes?.setMediaEnabled(mediaEvent.enable)
                }

                is CameraEvent.CameraErrorEvent -> {
                    // Treated like capture turning off for signalling purposes, but local video
                    // stays enabled and the local view is not touched.
                    if (isVideoCall) {
                        if (isVideoEnabledInstance) {
                            sendVideoChanged(false)
                        }
                        isVideoCall = false
                    }
                }

                else -> Logger.i("no-op MediaEvent : $mediaEvent")
            }
        }
    }


    
    /**
     * Volume indication intervals survive across sessions and are applied to every session
     * SessionJoinTask creates; 0 means indication is off.
     */
    private var localVolumeIndicationInterval = 0
    private var remoteVolumeIndicationInterval = 0
    
    /**
     * Defaults to CALL and is set once per initialize from the user's channel structure type; it
     * decides which brokers are used, the room type, and the body of the join request.
     */
    private var callType: ConversationType = ConversationType.CALL
    
    /**
     * Assigned in InitializeTask; as a lateinit property, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rtcSdkApi: RoomClient
    /**
     * Used for the call STOMP broker in a CALL conversation and for the group STOMP broker in a
     * GROUP conversation.
     */
    private var callBrokerConfig: BrokerInfo? = null
    /**
     * Filled only for GROUP conversations; in CALL it stays null and no WebSocket broker is
     * registered.
     */
    private var groupWebSocketConfig: BrokerInfo? = null
    /**
     * Null when the fetched configuration has no WebRTC section or ICE server list; passed to
     * JoinFactory unchanged.
     */
    private var iceServers: List<IceConfig>? = null
    
    /**
     * Assigned in InitializeTask; getMediaController checks it before use, while direct accesses
     * throw if it was never assigned.
     */
    private lateinit var mediaController: MediaDeviceController
    /**
     * Created during initialize and disposed by dispose; SessionJoinTask requires it to be
     * non-null when creating the session.
     */
    private var localStream: MediaStreamStore? = null
    private var localView: WeakReference<HceView>? = null
    /**
     * Remote views and their ViewCallbacks share the remote user session id as key; views are
     * weak, callbacks are strong, and detach and unbind remove both together, while RoomLeaved
     * clears only the views.
     */
    private var remoteViews = HashMap<String, WeakReference<HceView>>()
    private val remoteStreams = HashMap<String, ViewCallback>()
    /**
     * Its eglContext is shared by the local and every remote renderer.
     */
    private lateinit var webRtc: WebRtcFactory
    /**
     * Non-null means a room is joined; it is replaced under synchronized(this) in join and leave.
     */
    private var callSession: CallSession? = null
    
    
    /**
     * Receives upload and download bitrate and packet loss from NetworkQualityDebug events on the
     * main thread.
     */
    private var analytics: ParamCallback? = null
    /**
     * Bound to the media controller at initialize and given the local view and each remote view
     * when they are attached.
     */
    private var mirrorController: MirrorController = MirrorController()
    
    /**
     * Both observers are handed to the WebRTC factory at initialize; their listeners turn measured
     * levels into listener callbacks.
     */
    private val remoteAudioOutputStream = VoiceLevelObserver(RemoteAudioOutputListener)
    private val localAudioOutputStream = VoiceLevelObserver(LocalAudioOutputListener)
    
    /**
     * Set only for CALL conversations in SessionJoinTask and cleared in the finally block of
     * LeaveRoomTask; the audio output listeners report through it.
     */
    private var listener: HceEventListener? = null
    private var applicationContext: Context? = null
    
    /**
     * Created on first use; all reads and writes are posted to the main thread. In a CALL
     * conversation it holds at most one key, because each ParticipantJoined clears it first.
     */
    private val remoteAudioMap: HashMap<String, Int> by lazy(RemoteAudioMapInit)
    
    init {
        // Runs once when the object is first used, choosing the log mode from the build type
        // before any other work.
        val logMode = if (isReleaseBuild()) LogConfig.LogMode.RELEASE else LogConfig.LogMode.DEV
        LogConfig.configure(logMode)
        remoteAudioEnabled = true
    }
    
    /**
     * Compares the library's build type string, so any build type other than "release" counts as a
     * development build.
     */
    private fun isReleaseBuild() = BuildConfig.BUILD_TYPE == "release"
    
    /**
     * Returns null when the config, or its ICE server list, is null; otherwise maps every server.
     */
    private fun toIceServers(config: ResWebRTCConfig?): List<IceConfig>? {
        return config?.iceServers?.let { servers ->
            IceServerListMapper.mapAll(servers)
        }
    }
    
    /**
     * The broker connects to the TLS URL with the login and passcode from the connect headers.
     */
    private fun buildStompConfig(config: ResConnectionConfig): BrokerInfo {
        return BrokerInfo(
            uri = config.url.tls,
            login = config.connectHeaders.login,
            passcode = config.connectHeaders.passcode
        )
    }
    
    /**
     * Valid ids contain only ASCII letters, digits and hyphens, with at least one character.
     * Example: "room-42" passes, while "room_42" and the empty string are rejected.
     */
    private fun isInvalidId(id: String): Boolean {
        return !id.matches("^[A-Za-z0-9-]+\$".toRegex())
    }

    fun isInitializedInstance(): Boolean = isInitialized
    
    fun isLocalAudioEnabledInstance(): Boolean = isLocalAudioEnabled
    

    /**
     * Returns null before the first initialize; after dispose it still returns the released
     * controller, since a lateinit property cannot be unset.
     */
    fun getMediaController(): DeviceController? {
        return if (this::mediaController.isInitialized) mediaController else null
    }

    /**
     * Example: isVideoCall true with a non-CALL conversation gives GROUP_VIDEO.
     */
    private fun getAudioCallType(): CallTelemetry.CallType {
        return if (isVideoCall) {
            if (callType == ConversationType.CALL) CallTelemetry.CallType.CALL_VIDEO
            else CallTelemetry.CallType.GROUP_VIDEO
        } else {
            if (callType == ConversationType.CALL) CallTelemetry.CallType.CALL_AUDIO
            else CallTelemetry.CallType.GROUP_AUDIO
        }
    }

    @Throws(Exception::class)
    private fun checkInitialized() {
        // Public enable/disable methods let this exception reach their caller, while most worker
        // actions catch and log it.
        if (!isInitialized) throw Exception("not initialized")
    }

    // Removes the local view's sink from the local stream.
    private fun removeLocalViewSink() {
        // Does nothing when the view has been collected, has no sink, or there is no local stream.
        val sink = localView?.get()?.sink
        if (sink != null) {
            localStream?.msId?.let { msId ->
                localStream?.removeSink(msId, sink)
            }
        }
    }
    
    @Throws(Exception::class)
    private fun ensureJoined() {
        // Callers in worker actions catch this and log a warning.
        if (callSession == null) throw Exception("not joined")
    }

    /**
     * Reads the service zone from the app manifest meta-data; a missing bundle or key means
     * "prod". Only "beta", in any letter case, selects the beta endpoint and adds a log postfix,
     * and every other value selects the default endpoint. Any exception, such as an unknown
     * package, is logged and leaves ApiConfig unchanged.
     */
    private fun configureEndpoint(context: Context) {
        try {
            val appContext = context.applicationContext
            val packageName = appContext.packageName
            val applicationInfo = appContext.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            val bundle = applicationInfo.metaData
            val option = bundle?.getString("io.hce.rtcengine.service_zone") ?: "prod"
            Logger.info("setEndPoint packageName=$packageName, option=$option")

            when (option.lowercase(Locale.US)) {
                "beta" -> {
                    ApiConfig.baseUrl = "https://api.beta.sdk-host.example/client/v1/"
                    LogConfig.appendPostfix("betaZone")
                }
                else -> {
                    ApiConfig.baseUrl = "https://api.sdk-host.example/client/v1/"
                }
            }
        } catch (e: Exception) {
            Logger.exception(e)
        }
    }

    fun initialize(context: Context, userToken: String, listener: CompletionCallback) {
        // The crash report setup reads SharedPreferences on the calling thread; everything else
        // runs on the worker, and the listener gets onComplete only after the brokers connect, or
        // onError on the main thread.
        val crashCollector = buildReportConfig(context)
        ThreadUtils.runOnWorker(InitializeTask(listener, userToken, context, crashCollector))
    }

    /**
     * The listener is notified of validation failures and room events on the main thread; see
     * SessionJoinTask for the checks.
     */
    fun joinRoom(roomId: String, joinOptions: JoinOptions, listener: HceEventListener) {
        ThreadUtils.runOnWorker(SessionJoinTask(listener, roomId, joinOptions))
    }

    fun leaveRoom() {
        // A user-initiated leave uses reason LEAVE, which is the only reason that also sends a
        // leave-session request to the server.
        leaveRoom(HceEventListener.RemovalReason.LEAVE)
    }

    private fun subscribeByCallType(listener: CompletionCallback) {
        // CALL uses the single call broker; anything else subscribes the two group brokers.
        if (callType == ConversationType.CALL) {
            subscribeCallBroker(listener)
        } else {
            subscribeGroupBrokers(listener)
        }
    }

    private fun subscribeCallBroker(listener: CompletionCallback) {
        // With no broker config nothing is registered, and no completion for initialization comes
        // from this path.
        callBrokerConfig?.let { config ->
            callBrokerListener = ConnectionStateListener(listener)
            BrokerRegistry.register(CALL_STOMP_BROKER_ID, BrokerType.STOMP, config, callBrokerListener!!)
        }
    }

    private fun subscribeGroupBrokers(listener: CompletionCallback) {
        // The group STOMP listener is not kept in a field, while the WebSocket listener is stored
        // in groupBrokerListener.
        callBrokerConfig?.let {
            BrokerRegistry.register(GROUP_STOMP_BROKER_ID, BrokerType.STOMP, it, GroupStompBrokerListener(listener))
        }
        groupWebSocketConfig?.let { config ->
            groupBrokerListener = GroupWebSocketBrokerListener(listener)
            BrokerRegistry.register(GROUP_WEB_SOCKET_ID, BrokerType.WEB_SOCKET, config, groupBrokerListener!!)
        }
    }

    private fun releaseBrokers() {
        // Chooses the broker keys by the current callType, so it must run before callType changes
        // to unregister the right brokers.
        if (callType == ConversationType.CALL) {
            BrokerRegistry.unregister(CALL_STOMP_BROKER_ID)
        } else {
            BrokerRegistry.unregister(GROUP_STOMP_BROKER_ID)
            BrokerRegistry.unregister(GROUP_WEB_SOCKET_ID)
        }
        callBrokerListener = null
        groupBrokerListener = null
    }

    private fun notifyInitialized(listener: CompletionCallback?) {
        // Set before the callback is posted to the main thread, so the callback already sees the
        // engine as initialized. Both group brokers can see CONNECTED at once on their own
        // threads: only the first of them fires the callback.
        synchronized(this) {
            if (isInitialized) return
            isInitialized = true
        }
        Logger.info("SessionListener.onInitialized")
        // The callback itself runs on the main thread after isInitialized is already true.
        ThreadUtils.runOnMain(NotifyCompletionAction(listener))
    }

    private fun leaveRoom(reason: HceEventListener.RemovalReason) {
        // Room events call this with their own reason, such as a kick reason; the work runs in
        // LeaveRoomTask on the worker.
        ThreadUtils.runOnWorker(LeaveRoomTask(reason))
    }

    /**
     * Only the local view is detached when localStream exists. For remote views the last matching
     * entry wins, and that key's sink is detached and it is removed from both maps.
     */
    private fun unbindView(view: HceView) {
        if (localView?.get() == view) {
            localStream?.let {
                it.removeSink(it.msId, view.sink)
                localView = null
            }
        } else {
            var keyToRemove: String? = null
            for (entry in remoteViews.entries) {
                if (entry.value.get() == view) {
                    keyToRemove = entry.key
                }
            }
            keyToRemove?.let { key ->
                callSession?.detachVideoSink(key)
                remoteViews.remove(key)
                remoteStreams.remove(key)
            }
        }
    }

    private fun joinRoomSession(dto: JoinFactory.JoinDto): JoinConfig {
        // Example: a network type string "a|b" becomes the list ["a", "b"] in the device info sent
        // with the join request.
        val os = "Android ${Build.VERSION.SDK_INT}"
        val model = Build.MODEL
        val networks = CallTelemetry.currentNetworkType().split("|")
        val deviceInfo = UserDeviceInfo(os, model, networks)

        // A CALL join announces no streams; a GROUP join announces the local stream under the
        // "default" label, with an empty id when there is no local stream.
        val request = if (callType == ConversationType.CALL) {
            ReqJoinRoom(deviceInfo, emptyList())
        } else {
            val streamId = localStream?.msId ?: ""
            ReqJoinRoom(deviceInfo, listOf(MsId("default", streamId)))
        }

        // The join request runs on whichever thread JoinFactory invokes the mapper from, and its
        // failure propagates to SessionJoinTask's catch.
        val response = rtcSdkApi.joinRoom(dto.roomId, request)
        
        val callId = response.room.call.id
        val userSessionId = response.userSession.id
        // JOIN telemetry is sent before the response is mapped, using the call id and user session
        // id from the response.
        reportJoin(callId, userSessionId, dto.roomId)
        
        return JoinRoomMapper.map(response)
    }

    private fun reportJoin(callId: String, userSessionId: String, roomId: String) {
        // The call type is computed at report time, so a camera change before the report alters
        // the type sent.
        val type = getAudioCallType()
        val params = CallTelemetry.callParams(callId, type, userSessionId, roomId)
        sendEvent(CallTelemetry.EventType.JOIN, params)
    }

    private fun reportCallChanged(callId: String, userSessionId: String, roomId: String) {
        // Same parameters as the join report, but sent when the room reports that the call
        // changed.
        val type = getAudioCallType()
        val params = CallTelemetry.callParams(callId, type, userSessionId, roomId)
        sendEvent(CallTelemetry.EventType.CALL_CHANGED, params)
    }

    fun setLocalView(view: HceView) {
        // The view is attached on the worker by AttachLocalViewTask, which also moves the view
        // away from any remote slot.
        ThreadUtils.runOnWorker(AttachLocalViewTask(view))
    }

    private fun attachLocalView(view: HceView) {
        ThreadUtils.runOnWorker(AttachLocalViewTask(view))
    }

    fun attachRemoteView(
        view: HceView,
        remoteUserSessionId: String,
        callback: ViewCallback?
    ) {
        // A null callback keeps any callback already stored for this id; see AttachRemoteViewTask
        // for the order of steps.
        ThreadUtils.runOnWorker(AttachRemoteViewTask(remoteUserSessionId, view, callback))
    }

    fun detachRemoteVideo(remoteUserSessionId: String) {
        ThreadUtils.runOnWorker(DetachRemoteVideoAction(remoteUserSessionId))
    }

    fun muteRemoteAudio(remoteUserSessionIds: List<String>) {
        ThreadUtils.runOnWorker(DisableRemoteAudioAction(remoteUserSessionIds))
    }

    fun unmuteRemoteAudio(remoteUserSessionIds: List<String>) {
        ThreadUtils.runOnWorker(EnableRemoteAudioAction(remoteUserSessionIds))
    }

    fun muteRemoteVideo(remoteUserSessionIds: List<String>) {
        ThreadUtils.runOnWorker(DisableRemoteVideoAction(remoteUserSessionIds))
    }

    fun unmuteRemoteVideo(remoteUserSessionIds: List<String>) {
        ThreadUtils.runOnWorker(EnableRemoteVideoAction(remoteUserSessionIds))
    }

    fun isRemoteAudioEnabled(remoteUserSessionId: String): Boolean {
        // Runs on the calling thread; before joining it returns true, otherwise whatever the
        // session reports for that id.
        val enabled = callSession?.hasStream(remoteUserSessionId) ?: true
        Logger.debug("isRemoteAudioEnabled : $remoteUserSessionId, $enabled")
        return enabled
    }

    fun resetAudioState() {
        // Called directly on the calling thread, so it throws if initialize has never assigned the
        // controller.
        mediaController.resetAudioState()
    }

    fun detachLocalVideo() {
        ThreadUtils.runOnWorker(DetachLocalVideoAction)
    }

    fun applyMediaSettings(bitrateInfos: List<StreamInfo>) {
        // Applied only while joined to a GROUP room; other cases are logged by
        // SetGroupParticipantsTask.
        ThreadUtils.runOnWorker(SetGroupParticipantsTask(bitrateInfos))
    }

    /**
     * Runs synchronously under the object's lock and throws to the caller, checking in order
     * initialization, the local audio track, the current flag, then the audio capturer.
     */
    @Synchronized
    @Throws(Exception::class)
    fun enableLocalAudio() {
        checkInitialized()
        Logger.debug("enableLocalAudio")
        if (localStream?.getLocalAudioTrack() == null) {
            throw Exception("local audio track is null")
        }
        if (isLocalAudioEnabled) {
            throw Exception("local audio stream is already enabled")
        }
        if (!mediaController.isAudioCapturerEnabled()) {
            throw Exception("Audio capturer must be enabled first")
        }
        // The flag is set before the controller, session and stream are updated; without a joined
        // session only the controller and the local stream are changed.
        isLocalAudioEnabled = true
        mediaController.onLocalStreamChanged(true)
        callSession?.setLocalAudioTrack()
        localStream?.msId?.let { msId ->
            localStream?.setAudioEnabled(msId, true)
        }
    }

    /**
     * Same order as enableLocalAudio, but without the capturer check.
     */
    @Synchronized
    @Throws(Exception::class)
    fun disableLocalAudio() {
        checkInitialized()
        Logger.debug("disableLocalAudio")
        if (localStream?.getLocalAudioTrack() == null) {
            throw Exception("local audio track is null")
        }
        if (!isLocalAudioEnabled) {
            throw Exception("local audio stream is already disabled")
        }
        isLocalAudioEnabled = false
        mediaController.onLocalStreamChanged(false)
        callSession?.clearLocalAudioTrack()
        localStream?.msId?.let { msId ->
            localStream?.setAudioEnabled(msId, false)
        }
    }

    @Synchronized
    @Throws(Exception::class)
    fun enableLocalVideo() {
        checkInitialized()
        if (localStream?.getLocalVideoTrack() == null) {
            Logger.error("Local video track is null")
            throw Exception("Local video track is null")
        }
        if (!mediaController.notifyAudioEnabled()) {
            Logger.error("Video capturer must be enabled first")
            throw Exception("Video capturer must be enabled first")
        }
        // A repeated enable only logs a warning instead of throwing, unlike the audio methods.
        if (!isVideoEnabledInstance) {
            Logger.debug("enableLocalVideo")
            isVideoEnabledInstance = true
            mediaController.localStreamEnabled = true
            callSession?.setLocalVideoTrack()
            localStream?.msId?.let { msId ->
                localStream?.setVideoEnabled(msId, true)
            }
            // Sent on every enable, but on disable only when isVideoCall is set. sendVideoChanged
            // itself sends only for CALL conversations.
            sendVideoChanged(true)
            return
        }
        Logger.warn("Local video stream is already enabled")
    }

    /**
     * Runs under the object's lock; a missing video track throws, a repeated disable only logs a
     * warning.
     */
    @Synchronized
    @Throws(Exception::class)
    fun disableLocalVideo() {
        checkInitialized()
        if (localStream?.getLocalVideoTrack() == null) {
            Logger.error("Local video track is null")
            throw Exception("Local video track is null")
        }
        if (isVideoEnabledInstance) {
            Logger.debug("disableLocalVideo")
            isVideoEnabledInstance = false
            mediaController.localStreamEnabled = false
            callSession?.clearLocalVideoTrack()
            localStream?.msId?.let { msId ->
                localStream?.setVideoEnabled(msId, false)
            }
            // Without a video-capable call state nothing is sent on disable.
            if (isVideoCall) {
                sendVideoChanged(false)
            }
            return
        }
        Logger.warn("Local video stream is already disabled")
    }

    // Tells the call broker that the local video state changed (one-to-one calls only).
    private fun sendVideoChanged(enabled: Boolean) {
        // Sends only when joined with a join config, the room state is not LEAVE, and the
        // conversation is CALL. The message carries the own session id, the enabled flag and the
        // current time in milliseconds, is serialized to JSON, and goes to the join config's
        // broker channel on the call STOMP broker.
        callSession?.let { session ->
            val joinConfig = session.currentJoinConfig
            if (joinConfig != null && session.callState != RoomState.LEAVE && callType == ConversationType.CALL) {
                val message = MessageRevision1VideoChanged(
                    MessageRevision1VideoChanged.Revision._1,
                    BigDecimal(System.currentTimeMillis()),
                    MessageRevision1VideoChanged.Type.videoMinusChanged,
                    MessageRevision1VideoChangedContent(joinConfig.sessionId, enabled)
                )
                val json = MessageSerializer.toJson(message)
                BrokerRegistry.send(CALL_STOMP_BROKER_ID, joinConfig.brokerChannel, json)
            }
        }
    }

    private fun sendEvent(type: CallTelemetry.EventType, extra: Map<String, String>?) {
        val base = CallTelemetry.eventParams(type)
        // With Kotlin map plus, keys in extra override base keys. Example: base {type=JOIN} plus
        // extra {roomId=r1} gives {type=JOIN, roomId=r1}; an empty or null extra logs only the
        // base.
        val params = if (!extra.isNullOrEmpty()) {
            base + extra
        } else {
            base
        }
        Logger.event(params)
    }

    // The report group id is created once and kept in the preferences.
    private fun buildReportConfig(context: Context): CrashCollector {
        // The group id is created once and stored with apply, which writes in the background;
        // later runs reuse the stored value.
        val prefs = context.getSharedPreferences("HceCrash", Context.MODE_PRIVATE)
        var groupId = prefs.getString("report_group_id_key", null)
        if (groupId == null) {
            groupId = UUID.randomUUID().toString()
            prefs.edit().putString("report_group_id_key", groupId).apply()
        }
        CallTelemetry.reportGroupId = groupId
        return CrashCollector(context, prefs)
    }

    /**
     * Initializes the engine on the worker: rejects repeated or tokenless calls, then builds the
     * factory, API client, telemetry, local stream and media controller, fetches endpoint configs,
     * and registers brokers. Completion is reported later by the broker listeners; any exception
     * here clears isInitialized and reports the error on the main thread.
     */
    private class InitializeTask(
        private val callback: CompletionCallback,
        private val token: String,
        private val context: Context,
        private val crashCollector: CrashCollector
    ) : () -> Unit {

        override fun invoke() {
            initialize()
        }

        private fun initialize() {
            // isInitialized is only set once brokers connect, so this check rejects calls made
            // after a completed initialization.
            if (isInitialized) {
                Logger.warn("InitializeListener.onInitializeError : already initialized")
                ThreadUtils.runOnMain { callback.onError(HceError("already initialized")) }
                return
            }
            if (token.isEmpty()) {
                Logger.error("InitializeListener.onInitializeError : user token is empty")
                ThreadUtils.runOnMain { callback.onError(HceError("user token is empty")) }
                return
            }
            try {
                // SDK 초기화
                if (isReleaseBuild()) {
                    // Development builds keep ApiConfig's existing endpoint.
                    configureEndpoint(context)
                }

                // Factory 생성
                webRtc = WebRtcProvider().createFactory(
                    context,
                    remoteAudioOutputStream,
                    localAudioOutputStream
                )

                // RtcSdkApi 생성
                rtcSdkApi = RoomClient(token, null)
                // Blocking request for the current user; a failure goes to the catch below.
                val res = rtcSdkApi.fetchMe()

                val userId = res.userId
                val applicationId = res.applicationId
                webRtc.enableLogging(false)

                CallTelemetry.init(
                    context = context,
                    userId = userId,
                    appId = applicationId,
                    versionName = "1.1.0-4",
                    sdkType = CallTelemetry.SdkType.CALL
                )

                Logger.info("initialize")

                // CallType 결정
                callType = if (res.channelStructureType == "SFU") ConversationType.GROUP else ConversationType.CALL
                Logger.info("initialize call type : ${if (callType == ConversationType.CALL) "Pair" else "Group"}")

                localStream = WebRtcProvider.getSession(webRtc)

                mediaController = MediaDeviceController(
                    context,
                    localStream?.getVideoSource(),
                    webRtc.createSurfaceTextureHelper()
                )
                // Seeds the video call state from whether the device has a video capturer.
                isVideoCall = mediaController.hasVideoCapturer()

                // 이벤트 소비자 등록
                mediaController.addEventListener(MediaEventConsumer)

                mirrorController.bindMediaController(mediaController)

                // 엔드포인트 설정 조회 (ice, stomp, groupWebsocket)
                val endpointConfigs = rtcSdkApi.fetchConfigs()

                // ICE 설정
                iceServers = toIceServers(endpointConfigs.webrtc)

                callBrokerConfig = buildStompConfig(endpointConfigs.stomp)
                // Only GROUP conversations build the WebSocket broker config, including its auth
                // version.
                if (callType == ConversationType.GROUP) {
                    groupWebSocketConfig = BrokerInfo(
                        uri = endpointConfigs.msb.wss,
                        login = endpointConfigs.msb.username,
                        passcode = endpointConfigs.msb.password,
                        version = endpointConfigs.msb.authVersion
                    )
                }

                // Brokers may connect and fire the completion callback while the remaining steps
                // here still run.
                subscribeByCallType(callback)

                // 크래시 리포터에 이벤트 게이트웨이 설정
                Logger.loggers.forEach { logger ->
                    if (logger is EventReporter) {
                        logger.setUrl(endpointConfigs.eventGateway.url)
                        logger.setCredential(endpointConfigs.eventGateway.credential)
                    }
                }
                // 이벤트 게이트웨이에 전송할 serviceCode 설정
                CallTelemetry.serviceCode = endpointConfigs.eventGateway.serviceCode

                // Pending crash reports are sent only after the service code and telemetry are
                // set, so they carry those values.
                crashCollector.sendPendingReports(CallTelemetry.eventParams(CallTelemetry.EventType.CRASH))

                // Initialize 이벤트
                sendEvent(CallTelemetry.EventType.INITIALIZE, null)
            } catch (e: Exception) {
                isInitialized = false
                Logger.error("InitializeListener.onInitializeError : ${e.message ?: "unknown"}")
                ThreadUtils.runOnMain {
                    // A MessageException supplies its own error text; every other exception is
                    // reported as "initialize fail".
                    if (e is MessageException) {
                        callback.onError(HceError(e.error, e))
                    } else {
                        callback.onError(HceError("initialize fail", e))
                    }
                }
            }
        }
    }

    // Initial value of the engine's remote audio map.
    object RemoteAudioMapInit : () -> HashMap<String, Int> {
        /**
         * Called once by the lazy delegate to create the empty map.
         */
        override fun invoke() = HashMap<String, Int>()
    }

    /**
     * Attaches a view as the local preview on the worker. The previous local sink is removed
     * first, then this view is removed from any remote slot, stored as local, given the local
     * stream's sink, initialized with the shared EGL context and handed to the mirror controller.
     */
    class AttachLocalViewTask constructor(
        private val view: HceView,
    ) : () -> Unit {
        override fun invoke() {
            try {
                val engine = HceRtcEngine
                engine.checkInitialized()

                Logger.info("attachLocalVideoView")

                engine.removeLocalViewSink()

                // If this view was already the local view, its sink is removed and localView
                // cleared here, then re-added below.
                engine.unbindView(view)
                engine.localView = WeakReference(view)

                view.clearRendererEventConsumer()
                engine.localStream?.msId?.let { msId -> engine.localStream?.addSink(msId, view.sink) }
                view.initRenderer(engine.webRtc.eglContext)
                engine.mirrorController.attachView(view)
            } catch (e: Exception) {
                Logger.warn("attachLocalVideoView : ${e.message ?: "unknown"}")
            }
        }
    }

    // Converts the join response into the room configuration.
    object JoinDtoMapper : Function<JoinFactory.JoinDto, JoinConfig> {
        /**
         * Passed to JoinFactory as joinConfigRepo; it performs the join request and JOIN
         * telemetry.
         */
        override fun apply(joinDto: JoinFactory.JoinDto): JoinConfig =
            HceRtcEngine.joinRoomSession(joinDto)
    }

    /**
     * Leaves the current room on the worker. Audio is stopped first, the session is left and
     * cleared under the engine lock, a leave-session request is sent only for reason LEAVE with a
     * known session id, and LEAVE telemetry is sent with empty strings for missing ids. The
     * finally block clears the listener on every path, including the early returns.
     */
    class LeaveRoomTask constructor(
        private val reason: HceEventListener.RemovalReason,
    ) : () -> Unit {
        override fun invoke() {
            val engine = HceRtcEngine
            try {
                if (!engine.isInitialized) {
                    Logger.warn("Leave called incorrectly : not initialized")
                    return
                }

                val session = engine.callSession
                if (session == null) {
                    Logger.warn("Leave called incorrectly : not joined")
                    return
                }

                Logger.info("leave :$reason")

                val type = engine.getAudioCallType()
                val roomId = session.id
                val sessionId = session.currentJoinConfig?.sessionId
                val callId = session.currentJoinConfig?.callId
                engine.mediaController.audioEngine.stopAudio() // before-hand resource release

                synchronized(engine) {
                    session.leaveRoom(reason)
                    engine.callSession = null
                }

                // leave request
                reason.takeIf { it == HceEventListener.RemovalReason.LEAVE }
                    ?.takeIf { sessionId != null }
                    ?.run {
                        // sessionId is known to be non-null here because of the preceding takeIf.
                        engine.rtcSdkApi.leaveSession(roomId, requireNotNull(sessionId))
                    }

                // emitting events
                val callIdValue = callId ?: ""
                val userSessionIdValue = sessionId ?: ""

                CallTelemetry.callParams(
                    callId = callIdValue,
                    callType = type,
                    userSessionId = userSessionIdValue,
                    roomId = roomId,
                    reason = reason,
                ).also {
                    engine.sendEvent(CallTelemetry.EventType.LEAVE, it)
                }

            } catch (e: Exception) {
                // EngineException failures are logged at debug level, all others as errors.
                when (e) {
                    is EngineException -> Logger.debug("Failed leave : ${e.message ?: "unknown"}")
                    else -> Logger.error("Failed leave : ${e.message ?: "unknown"}")
                }
            } finally {
                engine.listener = null
            }
        }
    }

    // Forwards the local audio level to the registered listener.
    object LocalAudioOutputListener : Consumer<Int> {

        /**
         * Posted to the main thread; reports 0 while local audio is disabled, and nothing when no
         * listener is set, as in GROUP conversations or after leaving.
         */
        override fun accept(localAudio: Int) {
            Logger.debug("local audio output : $localAudio")
            ThreadUtils.runOnMain {
                val engine = HceRtcEngine
                engine.listener?.onLocalVolume(if (engine.isLocalAudioEnabled) localAudio else 0)
            }
        }
    }

    class SetGroupParticipantsTask(private val participants: List<StreamInfo>) :
        () -> Unit {
        /**
         * Requires initialization, a joined room and a GROUP transport; every failure, including
         * the transport check, is only logged.
         */
        override fun invoke() {
            try {
                val engine = HceRtcEngine
                engine.checkInitialized()
                engine.ensureJoined()

                if (engine.callSession?.transport != RoomType.GROUP) {
                    throw Exception("Do only [Group Call] cases")
                }

                engine.callSession?.setBitrateInfo(participants)
            } catch (e: Exception) {
                Logger.exception(e)
            }
        }
    }

    class AttachRemoteViewTask(
        private val remoteUserSessionId: String,
        private val view: HceView,
        private val callback: ViewCallback?
    ) : () -> Unit {
        /**
         * Binds a view to a remote user session on the worker; all failures are logged as
         * warnings.
         */
        override fun invoke() {
            try {
                val engine = HceRtcEngine
                engine.checkInitialized()
                engine.ensureJoined()

                if (remoteUserSessionId.isEmpty()) {
                    Logger.warn("Failed attachRemoteVideoView : remoteUserSessionId is empty")
                    return
                }

                Logger.info("attachRemoteVideoView : $remoteUserSessionId")

                // Any sink already attached for this id is detached and the old view's renderer
                // consumer cleared before the new view takes the slot.
                engine.callSession?.detachVideoSink(remoteUserSessionId)
                engine.remoteViews[remoteUserSessionId]?.get()?.clearRendererEventConsumer()

                // Moves the view if it was bound elsewhere. Example: a view bound to "a" and now
                // attached to "b" has its sink detached from "a" and is removed from both maps
                // under "a" before being stored under "b".
                engine.unbindView(view)
                engine.remoteViews[remoteUserSessionId] = WeakReference(view)
                // A null callback leaves any callback still stored for this id in place.
                callback?.let { engine.remoteStreams[remoteUserSessionId] = it }

                engine.remoteViews[remoteUserSessionId]?.get()?.clearRendererEventConsumer()
                engine.remoteViews[remoteUserSessionId]
                    ?.get()
                    ?.initRenderer(engine.webRtc.eglContext)
                engine.mirrorController.bindRemoteView(view)

                // The sink is attached last, after the renderer is initialized, so frames reach a
                // ready renderer.
                engine.remoteViews[remoteUserSessionId]?.get()?.sink?.let { sink ->
                    engine.callSession?.attachVideoSink(
                        sink,
                        remoteUserSessionId
                    )
                }
            } catch (e: Exception) {
                Logger.warn("attachRemoteVideoView : ${e.message ?: "unknown"}")
            }
        }
    }

    class SessionJoinTask(
        private val listener: HceEventListener,
        private val roomId: String,
        private val joinOptions: JoinOptions
    ) : () -> Unit {
        /**
         * Validates the engine state and room id, reporting each failure to the listener on the
         * main thread. It then creates the session under the engine lock with a room event
         * consumer, starts audio for GROUP, and applies the stored volume intervals. Any exception
         * tears the partial session down and reports a mapped error.
         */
        override fun invoke() {
            val engine = HceRtcEngine
            try {
                if (!engine.isInitialized) {
                    Logger.warn("SessionListener.onSessionError : not initialized")
                    ThreadUtils.runOnMain { listener.onError(HceError("not initialized")) }
                    return
                }

                if (engine.callSession != null) {
                    Logger.warn("SessionListener.onSessionError : already joined room")
                    ThreadUtils.runOnMain { listener.onError(HceError("already joined room")) }
                    return
                }

                if (engine.isInvalidId(roomId)) {
                    Logger.error("SessionListener.onSessionError : room ID is invalid")
                    ThreadUtils.runOnMain { listener.onError(HceError("room ID is invalid")) }
                    return
                }

                Logger.info("join : $roomId, video-${joinOptions.video}, audio-${joinOptions.audio}")

                when (engine.callType) {
                    ConversationType.CALL -> {
                        // A disconnected broker only causes its registrations to be released; the
                        // join itself still proceeds.
                        if (!BrokerRegistry.isConnected(CALL_STOMP_BROKER_ID)) {
                            engine.releaseBrokers()
                            engine.applicationContext = null
                        }
                        // Only CALL conversations store the listener for the audio output
                        // listeners.
                        engine.listener = listener
                    }

                    ConversationType.GROUP -> {
                        if (!BrokerRegistry.isConnected(GROUP_STOMP_BROKER_ID) ||
                            !BrokerRegistry.isConnected(GROUP_WEB_SOCKET_ID)
                        ) {
                            engine.releaseBrokers()
                            engine.applicationContext = null
                        }
                    }
                }

                // Every room event is handed on to the join listener after it has been processed.
                val eventHandler = SessionEventDispatcher(listener)

                val roomType = if (engine.callType == ConversationType.CALL)
                    RoomType.CALL
                else RoomType.GROUP

                synchronized(engine) {
                    engine.callSession = JoinFactory.create(
                        roomType = roomType,
                        roomId = roomId,
                        joinOptions = joinOptions,
                        webRtc = engine.webRtc,
                        iceConfigs = engine.iceServers,
                        mediaStreamRepository = engine.localStream!!,
                        sdkApi = engine.rtcSdkApi,
                        joinConfigRepo = JoinDtoMapper,
                        eventCallback = Consumer { event ->
                            Logger.debug("room event: $event")
                            // Events handled by early returns, namely SendDebugInfo and filtered
                            // NetworkQualityUpload, are not forwarded; all others are dispatched
                            // to the listener after the handling below.
                            when (event) {
                                is RoomEvent.Failed -> engine.leaveRoom()
                                is RoomEvent.Connected -> {
                                    // Announces the current local video state on connect. Example:
                                    // isVideoCall true but local video disabled sends false.
                                    engine.sendVideoChanged(engine.isVideoCall && engine.isVideoEnabledInstance)
                                }

                                is RoomEvent.RoomCallChanged -> {
                                    engine.reportCallChanged(
                                        event.callId, event.localUserSessionId, event.roomId
                                    )
                                }

                                is RoomEvent.RoomLeaved -> {
                                    // Releases renderers and clears the remote views; stored
                                    // ViewCallbacks are kept.
                                    engine.remoteViews.values.forEach {
                                        it.get()?.renderer?.release()
                                        it.get()?.clearRendererEventConsumer()
                                    }
                                    engine.remoteViews.clear()
                                }

                                is RoomEvent.RoomKicked -> engine.leaveRoom(event.reason)
                                is RoomEvent.Reset -> engine.leaveRoom()
                                is RoomEvent.Ended -> engine.leaveRoom()
                                is RoomEvent.ParticipantGotFirstFrame -> {
                                    // Delivers the view to the stored callback on the main thread;
                                    // nothing happens when the view is gone or no callback is
                                    // stored.
                                    engine.remoteViews[event.remoteUserSessionId]?.get()?.let { videoRenderer ->
                                        ThreadUtils.runOnMain {
                                            engine.remoteStreams[event.remoteUserSessionId]?.onView(
                                                videoRenderer
                                            )
                                        }
                                    }
                                }

                                is RoomEvent.ParticipantJoined -> {
                                    // In a CALL conversation the map is reset to only the new
                                    // participant with level 0, so RemoteAudioOutputListener
                                    // reports levels for it.
                                    if (engine.callType == ConversationType.CALL) {
                                        ThreadUtils.runOnMain {
                                            engine.remoteAudioMap.clear()
                                            engine.remoteAudioMap[event.remoteUserSessionId] = 0
                                        }
                                    }
                                }

                                is RoomEvent.ParticipantLeaved -> {
                                    if (engine.callType == ConversationType.CALL) {
                                        ThreadUtils.runOnMain { engine.remoteAudioMap.clear() }
                                    }
                                }

                                is RoomEvent.NetworkQualityDebug -> {
                                    // Upload values go to applySecondary and download values to
                                    // applyPrimary.
                                    ThreadUtils.runOnMain {
                                        engine.analytics?.applySecondary(
                                            event.upBitrate, event.upPacketLostRatio
                                        )
                                        engine.analytics?.applyPrimary(
                                            event.downBitrate, event.downPacketLostRatio
                                        )
                                    }
                                }

                                is RoomEvent.NetworkQualityUpload -> {
                                    // Only passed on while the matching local media is enabled.
                                    val session = engine.callSession
                                    // On a session with a non-audio-only join config the event
                                    // passes only when video call and local video are both
                                    // enabled; otherwise it passes only when local audio is
                                    // enabled. Example: video capable but local video off stops
                                    // the event here.
                                    val previousConfig = session?.currentJoinConfig
                                    val validFlow = (session != null && previousConfig != null && !previousConfig.audioOnly)
                                    if (validFlow) {
                                        val enabledVideoCall = engine.isVideoCall && engine.isVideoEnabledInstance
                                        if (!enabledVideoCall) return@Consumer
                                    } else if (!engine.isLocalAudioEnabled) return@Consumer
                                }

                                is RoomEvent.AudioIndicationLocal -> ThreadUtils.runOnMain { listener.onLocalVolume(if (engine.isLocalAudioEnabled) event.volume else 0) }
                                is RoomEvent.AudioIndicationRemote -> ThreadUtils.runOnMain {
                                    listener.onRemoteVolumes(
                                        event.volumes
                                    )
                                }

                                is RoomEvent.ParticipantAudioState -> engine.remoteAudioEnabled = event.enabled
                                is RoomEvent.Resumed -> engine.mediaController.audioEngine.startAudio()
                                is RoomEvent.Paused -> engine.mediaController.audioEngine.stopAudio()
                                is RoomEvent.SendDebugInfo -> {
                                    // Sent as DEV_INFO telemetry only and never forwarded to the
                                    // listener.
                                    engine.sendEvent(
                                        CallTelemetry.EventType.DEV_INFO, event.params
                                    )
                                    return@Consumer
                                }

                                else -> Logger.debug("no-op room event: $event")
                            }
                            ThreadUtils.runOnMain { eventHandler.dispatch(event) }
                        },
                        audioCapturerEnabled = engine.isAudioCapturerEnabled
                    )
                }

                // Only GROUP starts audio right after the session is created.
                if (engine.callType == ConversationType.GROUP) {
                    engine.mediaController.audioEngine.startAudio()
                }

                // Applies the intervals stored by the volume indication actions to the new
                // session.
                engine.callSession?.let {
                    it.setLocalVolumeIndicationInterval(engine.localVolumeIndicationInterval)
                    it.setRemoteVolumeIndicationInterval(engine.remoteVolumeIndicationInterval)
                }
            } catch (e: Exception) {
                // Audio is stopped and any partially created session is left and cleared under the
                // lock before the error is reported.
                engine.mediaController.audioEngine.stopAudio()
                synchronized(engine) {
                    engine.callSession?.leaveRoom(HceEventListener.RemovalReason.LEAVE)
                    engine.callSession = null
                }
                Logger.error("SessionListener.onSessionError : ${e.message ?: "unknown"}")

                ThreadUtils.runOnMain {
                    when (e) {
                        is MessageException -> {
                            listener.onError(HceError(e.error, e))
                        }

                        is EngineException -> {
                            // The message joins code and error text, for example code 400 and
                            // error "bad" give "400 - bad".
                            val errorMessage = "${e.code} - ${e.error}"
                            listener.onError(HceError(errorMessage, e))
                        }

                        else -> listener.onError(HceError("Session error", e))
                    }
                }
            }
        }
    }

    // Stores the remote audio level for the current remote session and reports the map.
    object RemoteAudioOutputListener : Consumer<Int> {
        /**
         * Posted to the main thread; uses the first key in the map, which in a CALL conversation
         * is the only one. An empty map reports nothing, and remoteAudioEnabled false stores and
         * reports 0.
         */
        override fun accept(remoteAudio: Int) {
            Logger.debug("remote audio output : $remoteAudio")
            ThreadUtils.runOnMain {
                val engine = HceRtcEngine
                val sessionId = engine.remoteAudioMap.keys.firstOrNull()
                sessionId?.let {
                    engine.remoteAudioMap[it] = if (engine.remoteAudioEnabled) remoteAudio else 0
                    engine.listener?.onRemoteVolumes(engine.remoteAudioMap)
                }
            }
        }
    }
}
