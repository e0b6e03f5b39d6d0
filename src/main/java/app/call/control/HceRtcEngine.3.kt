package app.call.control

import android.content.Context
import app.api.RoomClient
import app.broker.BrokerInfo
import app.call.control.ThreadUtils.runOnMain
import app.call.log.Logger
import app.crashreport.CallTelemetry
import app.crashreport.CrashCollector
import app.crashreport.EventReporter
import app.call.webrtc2.WebRtcProvider
import app.rtc.device.MediaDeviceController
import io.hce.rtcengine.CompletionCallback
import io.hce.rtcengine.HceError

/**
 * Runs initialization once per engine. Every outcome reaches callback on the main thread: onError
 * for rejected or failed setup, and notifyListener on success.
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
        // A second call is rejected before any state is touched.
        if (isInitialized) {
            Logger.warn("InitializeListener.onInitializeError : already initialized")
            runOnMain { callback.onError(HceError("already initialized")) }
            return
        }
        // An empty token is rejected up front, before any network call.
        if (token.isEmpty()) {
            Logger.error("InitializeListener.onInitializeError : user token is empty")
            runOnMain { callback.onError(HceError("user token is empty")) }
            return
        }
        try {
            // SDK 초기화
            if (isReleaseBuild) {
                // initSdk is skipped in non-release builds.
                initSdk(context)
            }

            // Factory 생성
            webRtc = WebRtcProvider.createFactory(
                context,
                audioTrackSource,
                videoTrackSource
            )

            // RtcSdkApi 생성
            rtcSdkApi = RoomClient(token, null)
            // Blocking network call on the invoking thread. Any exception from here on lands in
            // the catch below.
            val res = rtcSdkApi.fetchMe()

            val userId = res.userId
            val applicationId = res.applicationId
            webRtc.setEnabled(false)

            CallTelemetry.init(
                context = context,
                userId = userId,
                applicationId = applicationId,
                engineVersion = "1.1.0-4",
                sdkType = CallTelemetry.SdkType.CALL
            )

            Logger.info("initialize")

            // CallType 결정
            callType = if (res.channelStructureType == "SFU") ConversationType.GROUP else ConversationType.CALL
            Logger.info("initialize call type : ${if (callType == ConversationType.CALL) "Pair" else "Group"}")

            localStream = webRtc.getSession()

            mediaController = MediaDeviceController(
                context,
                localStream?.videoSource,
                webRtc.eglContext()
            )
            isVideoCall = mediaManager.hasVideoCapturer()

            // 이벤트 소비자 등록
            mediaManager.addEventListener(MediaEventConsumer)

            sessionState.attach(mediaManager)

            // 엔드포인트 설정 조회 (ice, stomp, groupWebsocket)
            val endpointConfigs = rtcSdkApi.fetchEndpointConfigs()

            // ICE 설정
            iceServers = toIceServers(endpointConfigs.webrtc)

            callBrokerConfig = createStompConfig(endpointConfigs.stomp)
            // groupWebSocketConfig is only assigned for GROUP calls; for CALL it keeps its
            // previous value.
            if (callType == ConversationType.GROUP) {
                groupWebSocketConfig = BrokerInfo(
                    wss = endpointConfigs.msb.wss,
                    username = endpointConfigs.msb.username,
                    password = endpointConfigs.msb.password,
                    authVersion = endpointConfigs.msb.authVersion
                )
            }

            notifyListener(callback)

            // 크래시 리포터에 이벤트 게이트웨이 설정
            Logger.loggers().forEach { logger ->
                if (logger is EventReporter) {
                    // Only loggers that implement EventReporter receive the gateway URL and
                    // credential.
                    logger.setUrl(endpointConfigs.eventGateway.url)
                    logger.setCredential(endpointConfigs.eventGateway.credential)
                }
            }
            // 이벤트 게이트웨이에 전송할 serviceCode 설정
            CallTelemetry.setServiceCode(endpointConfigs.eventGateway.serviceCode)

            // Runs after setServiceCode, so pending crash reports are sent with the service code.
            crashCollector.sendPendingReports(CallTelemetry.eventParams(CallTelemetry.EventType.CRASH))

            // Initialize 이벤트
            instance.emitEvent(CallTelemetry.EventType.INITIALIZE, null)
        } catch (e: Exception) {
            isInitialized = false
            Logger.error("InitializeListener.onInitializeError : ${e.message ?: "unknown"}")
            runOnMain {
                // MessageException carries its own error text. Other exceptions are reported as
                // "initialize fail" with the cause attached.
                if (e is MessageException) {
                    callback.onError(HceError(e.error, e))
                } else {
                    callback.onError(HceError("initialize fail", e))
                }
            }
        }
    }
}
