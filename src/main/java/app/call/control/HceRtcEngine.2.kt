package app.call.control

import app.broker.BrokerListener
import app.broker.BrokerRegistry
import app.broker.BrokerState
import app.call.control.stream.HceStream
import app.call.log.Logger
import app.call.webrtc.CallAttributes
import app.call.webrtc.CallPresenter
import app.crashreport.CallTelemetry
import app.rtc.device.CameraEvent
import app.rtc.device.CaptureSettings
import io.hce.rtcengine.CompletionCallback
import io.hce.rtcengine.FrameRate
import io.hce.rtcengine.HceError
import io.hce.rtcengine.VideoResolution
import io.hce.rtcengine.view.HceView
import java.lang.ref.WeakReference
import java.util.function.Consumer

/**
 * 음성 및 비디오 통화를 관리하는 엔진
 */
object HceRtcEngine {

    /**
     * These ids are the keys used in BrokerRegistry and the names passed to the session's
     * onBrokerStateChanged.
     */
    private const val CALL_STOMP_BROKER_ID: String = "call_stomp_broker"  // 통화 STOMP 브로커 ID
    private const val GROUP_STOMP_BROKER_ID: String = "group_stomp_broker"  // 그룹 STOMP 브로커 ID
    private const val GROUP_WEB_SOCKET_ID: String = "group_webSocket_broker"  // 그룹 웹소켓 브로커 ID

    // user StompBroker 상태 리스너
    private var callBrokerListener: BrokerListener? = null
    // group StompBroker 상태 리스너
    private var groupBrokerListener: BrokerListener? = null

    // 내부 상태 변수들 - 나중에 초기화됨
    private lateinit var callType: HceMediaTypes  // 현재 통화 타입

    // 미디어 컨트롤러 관련
    private lateinit var mediaController: MediaController  // 미디어 제어기
    private var callSession: CallPresenter? = null  // 현재 통화 세션
    private var localStream: HceStream? = null  // 로컬 스트림
    /**
     * This is set false by disableLocalVideo and by dispose, and it gates forwarding camera
     * changes to the session.
     */
    var isVideoEnabledInstance: Boolean = false  // 로컬 비디오 활성화 여부
        private set
    private var isSdkEnabled: Boolean = false  // SDK 활성화 여부
    private var isLocalAudioEnabled: Boolean = false  // 로컬 오디오 활성화 여부
    private var isConnected: Boolean = false  // 오디오 캡처 가능 여부
    var isInitialized: Boolean = false  // 초기화 상태
        private set
    private var isVideoCall: Boolean = false  // 비디오 캡처 가능 여부

    // 뷰 관련
    private var localView: WeakReference<HceView>? = null  // 로컬 비디오 뷰
    /**
     * This is lateinit, so attachView or DetachLocalVideoAction throw
     * UninitializedPropertyAccessException if they run before it is assigned.
     */
    private lateinit var localSinkProxy: ProxyVideoSink  // 로컬 비디오 출력 대상
    private val remoteViews: MutableMap<String, WeakReference<HceView>> = mutableMapOf()  // 원격 비디오 뷰들
    private val remoteStreams: MutableMap<String, HceStream> = mutableMapOf()  // 원격 스트림들

    // Consumer 객체들
    private val mediaEventConsumer: Consumer<CameraEvent> = MediaEventConsumer

    // StompBroker 설정 관련
    private var callBrokerConfig: BrokerConfig? = null  // 통화 broker 설정
    private var groupWebSocketConfig: BrokerConfig? = null  // 그룹 broker 설정
    // 볼륨 표시 관련
    private lateinit var audioTrackSource: HceAudioTrackSource  // 원격 오디오 볼륨 표시
    private lateinit var cameraTrackSource: HceCameraTrackSource  // 로컬 오디오 볼륨 표시

    private var localVolumeIndicationInterval: Int = 0  // 로컬 볼륨 표시 간격
    private var remoteVolumeIndicationInterval: Int = 0  // 원격 볼륨 표시 간격

    /* 뷰의 화면을 지웁니다. */
    fun clearImage(view: HceView?) {
        // Like the other public calls that post, this does its work later on the main thread, so
        // nothing has changed when it returns.
        MainThread.post(ClearVideoViewAction(view))
    }

    /* 로컬 비디오 뷰를 해제합니다. */
    fun detachLocalVideoView() {
        MainThread.post(DetachLocalVideoAction)
    }

    /* 원격 비디오 뷰를 해제합니다. */
    fun detachRemoteVideoView(remoteUserSessionId: String) {
        MainThread.post(DetachRemoteVideoAction(remoteUserSessionId))
    }

    /**
     * 로컬 오디오 볼륨 표시 기능 비활성화
     */
    fun disableLocalAudioVolumeIndication() {
        MainThread.post(DisableLocalVolumeIndicationAction)
    }

    /**
     * 원격 사용자 오디오 비활성화 - 특정 사용자 상태 설정
     * @param userIds 사용자 ID 목록
     */
    fun disableRemoteAudio(userIds: List<String>) {
        MainThread.post(DisableRemoteAudioAction(userIds))
    }

    // 원격 사용자 오디오 비활성화 - 모든 사용자 한번에
    fun disableRemoteAudioAll() {
        MainThread.post(DisableRemoteAudioAllAction)
    }

    /**
     * 원격 오디오 볼륨 표시 기능 비활성화
     */
    fun disableRemoteAudioVolumeIndication() {
        MainThread.post(DisableRemoteVolumeIndicationAction)
    }

    // 원격 비디오 비활성화 - 특정 사용자 상태 설정
    fun disableRemoteVideo(userIds: List<String>) {
        MainThread.post(DisableRemoteVideoAction(userIds))
    }

    /**
     * 원격 사용자 비디오 비활성화 - 모든 사용자 한번에
     */
    fun disableRemoteVideoAll() {
        MainThread.post(DisableRemoteVideoAllAction)
    }

    /**
     * 엔진 해제 - 모든 스트림, 뷰, 브로커 정리
     */
    fun dispose() {
        MainThread.post(DisposeAction)
    }

    /**
     * 로컬 오디오 볼륨 표시 기능 활성화
     * @param interval 인터벌 설정
     */
    fun enableLocalAudioVolumeIndication(interval: Int) {
        MainThread.post(EnableLocalVolumeIndicationAction(interval))
    }

    /**
     * 원격 사용자 오디오 활성화 - 특정 사용자 상태 설정
     * @param userIds 사용자 ID 목록
     */
    fun enableRemoteAudio(userIds: List<String>) {
        MainThread.post(EnableRemoteAudioAction(userIds))
    }

    /**
     * 원격 사용자 오디오 활성화 - 모든 사용자 한번에
     */
    fun enableRemoteAudioAll() {
        MainThread.post(EnableRemoteAudioAllAction)
    }

    /**
     * 원격 오디오 볼륨 표시 기능 활성화
     * @param interval 인터벌 설정
     */
    fun enableRemoteAudioVolumeIndication(interval: Int) {
        MainThread.post(EnableRemoteVolumeIndicationAction(interval))
    }

    /**
     * 원격 사용자 비디오 활성화 - 특정 사용자 상태 설정
     * @param userIds 사용자 ID 목록
     */
    fun enableRemoteVideo(userIds: List<String>) {
        MainThread.post(EnableRemoteVideoAction(userIds))
    }

    /**
     * 원격 사용자 비디오 활성화 - 모든 사용자 한번에
     */
    fun enableRemoteVideoAll() {
        MainThread.post(EnableRemoteVideoAllAction)
    }

    // 방 나가기
    fun leaveRoom() {
        // This runs on the caller's thread, not through MainThread.post. It throws
        // IllegalStateException if the engine is not initialized.
        checkInitialized()
        Logger.d("leaveRoom")
        callSession?.disconnect()
        // With the session null, checkJoined fails in every later remote-media action.
        callSession = null
    }

    // 로컬 비디오 비활성화
    fun disableLocalVideo() {
        checkInitialized()
        Logger.d("disableLocalVideo")
        // The flag is cleared before the session is told. attachView then rebinds the proxy to the
        // current view, or to null if the view has been collected.
        isVideoEnabledInstance = false
        callSession?.disableLocalVideo()
        attachView(localView?.get())
    }

    // 초기화 여부 확인
    private fun checkInitialized() {
        // This throws IllegalStateException when the engine is not initialized.
        check(isInitialized)
    }

    // 방 참여 여부 확인
    private fun checkJoined() {
        check(callSession != null)
    }

    // 초기화 완료 처리 후 콜백에 알림
    private fun fireInitialized(callback: CompletionCallback?) {
        // The flag is set at once on the calling thread, but onComplete arrives later through the
        // main-thread post.
        isInitialized = true
        MainThread.post(NotifyCompletionAction(callback))
    }

    // 통화 이벤트 기록
    private fun emitEvent(type: CallTelemetry.EventType, attributes: Map<String, Any>?) {
        CallTelemetry.logEvent(type, attributes)
    }

    // 로컬 스트림에서 로컬 뷰의 출력 제거
    private fun detachLocalSink() {
        // If the view, its sink, the stream or its msId is missing, there is nothing to remove and
        // this returns quietly.
        val sink = localView?.get()?.sink ?: return
        val stream = localStream ?: return
        val msId = stream.msId ?: return
        stream.removeSink(msId, sink)
    }

    // 로컬 비디오 상태 변경을 세션에 전달
    private fun forwardVideoChanged(enabled: Boolean) {
        callSession?.setLocalVideoEnabled(enabled)
    }

    // 로컬 비디오 렌더링을 위한 뷰 설정
    private fun attachView(view: HceView?) {
        // The view is held weakly so the engine does not keep it alive. A null view clears both
        // the reference and the proxy target.
        localView = view?.let { WeakReference(it) }
        localSinkProxy.setTarget(view?.sink)
    }

    /**
     * 그룹 웹소켓 브로커 상태 리스너
     */
    private class GroupWebSocketBrokerListener
    /**
     * 생성자
     * @param callback 초기화 콜백
     */(private val callback: CompletionCallback?) : BrokerListener {
        override fun onStateChanged(state: BrokerState) {
            // 그룹 STOMP 브로커도 연결되어 있어야 초기화 완료
            if (!isInitialized && state == BrokerState.CONNECTED && BrokerRegistry.instance.isConnected(GROUP_STOMP_BROKER_ID)) {
                // Initialization completes only once both group brokers are connected, so
                // whichever listener sees CONNECTED second fires it. The isInitialized guard keeps
                // later CONNECTED transitions from firing it again.
                fireInitialized(this.callback)
            }
            callSession?.onBrokerStateChanged(GROUP_WEB_SOCKET_ID, state)
        }

        override fun onError(error: HceError) {
            // The web-socket broker is removed from the registry before the error goes out. The
            // callback is then delivered on the main thread, not the broker's thread.
            BrokerRegistry.instance.unregister(GROUP_WEB_SOCKET_ID)
            Logger.e("InitializeListener.onInitializeError : " + error.description)
            MainThread.post {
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
        override fun onStateChanged(state: BrokerState) {
            // 그룹 웹소켓 브로커도 연결되어 있어야 초기화 완료
            if (!isInitialized && state == BrokerState.CONNECTED && BrokerRegistry.instance.isConnected(GROUP_WEB_SOCKET_ID)) {
                fireInitialized(this.callback)
            }
            callSession?.onBrokerStateChanged(GROUP_STOMP_BROKER_ID, state)
        }

        override fun onError(error: HceError) {
            Logger.e("InitializeListener.onInitializeError : " + error.description)
            MainThread.post {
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
        override fun onStateChanged(state: BrokerState) {
            if (!isInitialized && state == BrokerState.CONNECTED) {
                fireInitialized(this.callback)
            }
            callSession?.onBrokerStateChanged(CALL_STOMP_BROKER_ID, state)
        }

        override fun onError(error: HceError) {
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
                // The branch depends on the declaration order of HceMediaTypes. Ordinal 0 drives
                // the track source, ordinal 1 drives the session, and any other ordinal does
                // nothing, so reordering the enum changes behaviour.
                0 -> cameraTrackSource.enableVolumeIndicator(false)
                1 -> {
                    // An interval of 0 is what this branch uses to mean the indicator is off.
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
                0 -> audioTrackSource.enableVolumeIndicator(false)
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
        override fun invoke() {
            // Unlike the disable actions, this check is not caught. Calling before initialization
            // throws IllegalStateException inside the task posted to the main thread.
            checkInitialized()
            Logger.d("enableRemoteAudioVolumeIndication: " + this.interval)
            when (callType.ordinal) {
                0 -> {
                    audioTrackSource.enableVolumeIndicator(true)
                    audioTrackSource.setIndicationInterval(this.interval)
                }
                1 -> {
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
        override fun invoke() {
            checkInitialized()
            Logger.d("enableLocalAudioVolumeIndication: " + this.interval)
            when (callType.ordinal) {
                0 -> {
                    cameraTrackSource.enableVolumeIndicator(true)
                    cameraTrackSource.setIndicationInterval(this.interval)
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
        override fun invoke() {
            // A failed check is only logged as a warning. The public call then does nothing before
            // initialization or when no room is joined.
            try {
                checkInitialized()
                checkJoined()
                Logger.d("disableRemoteVideoAll")
                callSession?.setReceiveVideoEnabledForAll(false)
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
                checkJoined()
                Logger.d("disableRemoteAudio : " + this.userIds)
                callSession?.setReceiveAudioEnabled(false, this.userIds)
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
                checkJoined()
                Logger.d("disableRemoteVideo " + this.userIds)
                callSession?.setReceiveVideoEnabled(false, this.userIds)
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
                checkJoined()
                Logger.d("disableRemoteAudioAll")
                callSession?.setReceiveAudioEnabledForAll(false)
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
                checkJoined()
                Logger.d("enableRemoteAudio : " + this.userIds)
                callSession?.setReceiveAudioEnabled(true, this.userIds)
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
                checkJoined()
                Logger.d("enableRemoteAudioAll")
                callSession?.setReceiveAudioEnabledForAll(true)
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
                checkJoined()
                Logger.d("enableRemoteVideo " + this.userIds)
                callSession?.setReceiveVideoEnabled(true, this.userIds)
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
                checkJoined()
                Logger.d("enableRemoteVideoAll")
                callSession?.setReceiveVideoEnabledForAll(true)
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
                checkJoined()
                // An empty id returns before the session or either map is touched.
                if (this.remoteUserSessionId.isEmpty()) {
                    Logger.w("Failed detachRemoteVideoView : remoteUserSessionId is empty")
                    return
                }
                Logger.d("detachRemoteVideoView : " + this.remoteUserSessionId)
                // The renderer is removed from the session before its view is released. The view
                // is released only if the weak reference still holds it, and both map entries are
                // dropped either way.
                callSession?.removeRemoteRenderer(this.remoteUserSessionId)
                remoteViews[this.remoteUserSessionId]?.get()?.release()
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
                // This must run before localView is cleared, because the sink to remove is read
                // from localView.
                detachLocalSink()
                localView?.get()?.release()
                localView = null
                // Clearing the proxy target stops frames being delivered to the released view.
                localSinkProxy.setTarget(null)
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
        override fun invoke() {
            checkInitialized()
            Logger.d("dispose")
            emitEvent(CallTelemetry.EventType.DISPOSE, null)
            // leaveRoom checks initialization again, which holds here because the check at the top
            // of this action has already passed.
            if (callSession != null) {
                leaveRoom()
            }
            // Capture is stopped before mediaController.release().
            if (mediaController.isCapturing()) {
                mediaController.stopCapture(null)
            }

            // 캡처 설정 초기화 및 해제
            CaptureSettings.resolution = VideoResolution.Video640x480
            // Capture settings are global and are put back to 640x480 at 30 fps for the next
            // session.
            CaptureSettings.fps = FrameRate.FPS30
            mediaController.release()

            // 로컬 비디오 출력 해제
            val videoSink = localView?.get()?.sink
            // The local sink is removed from the stream before the stream is disposed. Without a
            // view sink or msId, nothing is removed.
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

            // Listeners and configs are already cleared when every broker is disconnected.
            BrokerRegistry.instance.disconnectAll()
            isLocalAudioEnabled = false
            isSdkEnabled = true
            isVideoEnabledInstance = false
            // Once this is false, any action posted afterwards fails checkInitialized, and the
            // broker listeners may fire initialization again.
            isInitialized = false

            // Telemetry is reset only after the DISPOSE event has been logged at the start of this
            // action.
            CallTelemetry.reset()
        }
    }

    private object MediaEventConsumer : Consumer<CameraEvent> {
        override fun accept(mediaEvent: CameraEvent) {
            when (mediaEvent) {
                is CameraEvent.CameraCapturerEvent -> {
                    // Only a change in camera state is handled, and it reaches the session only
                    // while local video is enabled.
                    if (isVideoCall != mediaEvent.isEnabled) {
                        if (isVideoEnabledInstance) {
                            forwardVideoChanged(mediaEvent.isEnabled)
                        }
                        isVideoCall = mediaEvent.isEnabled
                    }
                    if (!mediaEvent.isEnabled) {
                        if (isVideoEnabledInstance) {
                            // disableLocalVideo calls checkInitialized, so a camera-off event
                            // before initialization throws here.
                            disableLocalVideo()
                        }
                        attachView(localView?.get())
                    }
                }
                is CameraEvent.AudioCapturerEvent -> {
                    isConnected = mediaEvent.isEnabled

                    // Only a session that implements CallAttributes learns of the change.
                    // Otherwise only isConnected is updated.
                    val callAttributes = callSession as? CallAttributes
                    callAttributes?.setMediaEnabled(mediaEvent.isEnabled)
                }

                is CameraEvent.CameraErrorEvent -> {
                    // A camera error is treated like the camera turning off, but the local view is
                    // neither detached nor rebound.
                    if (isVideoCall) {
                        if (isVideoEnabledInstance) {
                            forwardVideoChanged(false)
                        }
                        isVideoCall = false
                    }
                }

                else -> Logger.i("no-op MediaEvent : $mediaEvent")
            }
        }
    }
}
