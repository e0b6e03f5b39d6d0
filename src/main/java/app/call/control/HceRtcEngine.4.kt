package app.call.control

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.api.ApiConfig
import app.api.RoomClient
import app.broker.BrokerInfo
import app.broker.BrokerListener
import app.broker.BrokerRegistry
import app.broker.BrokerType
import app.rtc.callback.ParamCallback
import app.crashreport.CallTelemetry
import app.crashreport.CrashCollector
import app.crashreport.IceServerListMapper
import app.crashreport.JoinRoomMapper
import app.crashreport.MessageSerializer
import app.crashreport.LogConfig
import app.rtc.device.MediaDeviceController
import app.render.MirrorController
import app.call.webrtc.CallSession2
import app.call.webrtc.JoinConfig
import app.call.webrtc.JoinFactory
import app.call.webrtc2.IceConfig
import app.call.webrtc2.MediaStreamStore
import app.call.webrtc2.VoiceLevelObserver
import app.call.webrtc2.WebRtcFactory
import app.call.log.Logger
import io.hce.message.models.MessageRevision1VideoChanged
import io.hce.message.models.MessageRevision1VideoChangedContent
import io.hce.rtcengine.BuildConfig
import io.hce.rtcengine.CompletionCallback
import io.hce.rtcengine.HceEventListener
import io.hce.rtcengine.JoinOptions
import io.hce.rtcengine.StreamInfo
import io.hce.rtcengine.ViewCallback
import io.hce.rtcengine.device.AudioDevice
import io.hce.rtcengine.net.data.MsId
import io.hce.rtcengine.net.data.ReqJoinRoom
import io.hce.rtcengine.net.data.ResConnectionConfig
import io.hce.rtcengine.net.data.ResWebRTCConfig
import io.hce.rtcengine.net.data.UserDeviceInfo
import io.hce.rtcengine.view.HceView
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Locale
import java.util.UUID

/**
 * Singleton engine. Most public calls post a task to the worker thread and return at once; the
 * local audio and video toggles are synchronized and run on the caller's thread, throwing when
 * their preconditions fail.
 */
object HceRtcEngine {
    
    private var initialized = false
    private var videoEnabled = false
    private var localAudioEnabled = false
    private var videoCall = false
    private var connected = false
    private var sdkEnabled: Boolean = false
    private var bitrateLimit = 0
    private var reconnectAttempts = 0
    
    private var callType: ConversationType = ConversationType.CALL
    
    private lateinit var rtcSdkApi: RoomClient
    private var callBrokerConfig: BrokerInfo? = null
    private var groupWebSocketConfig: BrokerInfo? = null
    private var iceServers: List<IceConfig>? = null
    
    private lateinit var hceMediaControllerImpl: MediaDeviceController
    private var localStream: MediaStreamStore? = null
    private var localView: WeakReference<HceView>? = null
    private var remoteViews = HashMap<String, WeakReference<HceView>>()
    private val remoteStreams = HashMap<String, ViewCallback>()
    private lateinit var webRtc: WebRtcFactory
    private var callSession: CallSession2? = null
    
    private var callBrokerListener: BrokerListener? = null
    private var groupBrokerListener: BrokerListener? = null
    
    private var analytics: ParamCallback? = null
    private var sessionState: MirrorController = MirrorController()
    
    private val micTrackSource = VoiceLevelObserver(RemoteAudioOutputListener)
    private val cameraTrackSource = VoiceLevelObserver(LocalAudioOutputListener)
    
    private var roomListener: HceEventListener? = null
    
    private val userBitrates: HashMap<String, Int> by lazy {
        HashMap<String, Int>()
    }
    
    /**
     * Runs once, on first access to the object, so the log mode is fixed from the build type
     * before any other call.
     */
    init {
        val logMode = if (isReleaseBuild()) LogConfig.LogMode.RELEASE else LogConfig.LogMode.DEV
        LogConfig.configure(logMode)
        sdkEnabled = true
    }
    
    private fun isReleaseBuild() = BuildConfig.BUILD_TYPE == "release"
    
    /**
     * Returns null, not an empty list, when either the config or its iceServers is null.
     */
    private fun toIceServers(config: ResWebRTCConfig?): List<IceConfig>? {
        return config?.iceServers?.let { servers ->
            IceServerListMapper.mapAll(servers)
        }
    }
    
    private fun buildStompConfig(config: ResConnectionConfig): BrokerInfo {
        return BrokerInfo(
            wsUrl = config.url.tls,
            login = config.connectHeaders.login,
            passcode = config.connectHeaders.passcode
        )
    }
    
    /**
     * True when the id contains any character other than ASCII letters, digits or a hyphen. The +
     * means an empty id is also invalid. Example: "room-42" is valid; "room_42" is not.
     */
    private fun isInvalidId(id: String): Boolean {
        return !id.matches("^[A-Za-z0-9-]+\$".toRegex())
    }

    fun isInitializedInstance(): Boolean = initialized
    
    fun isLocalAudioEnabledInstance(): Boolean = localAudioEnabled
    
    fun isVideoEnabledInstance(): Boolean = videoEnabled

    /**
     * Returns null until the lateinit controller has been assigned, so callers avoid
     * UninitializedPropertyAccessException.
     */
    fun getMediaController(): AudioDevice? {
        return if (this::hceMediaControllerImpl.isInitialized) hceMediaControllerImpl else null
    }

    /**
     * Example: videoCall true with a non-CALL conversation gives GROUP_VIDEO.
     */
    private fun getAudioCallType(): CallTelemetry.CallType {
        return if (videoCall) {
            if (callType == ConversationType.CALL) CallTelemetry.CallType.CALL_VIDEO
            else CallTelemetry.CallType.GROUP_VIDEO
        } else {
            if (callType == ConversationType.CALL) CallTelemetry.CallType.CALL_AUDIO
            else CallTelemetry.CallType.GROUP_AUDIO
        }
    }

    @Throws(Exception::class)
    private fun checkInitialized() {
        if (!initialized) throw Exception("not initialized")
    }

    // Removes the local view's sink from the local stream.
    private fun refreshLocalView() {
        // Does nothing when the view has been collected or the stream has no msId.
        val sink = localView?.get()?.sink
        if (sink != null) {
            localStream?.getMsId()?.let { msId ->
                localStream?.removeSink(msId, sink)
            }
        }
    }
    
    @Throws(Exception::class)
    private fun ensureJoined() {
        if (callSession == null) throw Exception("not joined")
    }

    /**
     * A missing meta-data key falls back to "prod". Any value other than "beta" selects the
     * production URL. On an exception the failure is only logged and baseUrl stays as it was.
     */
    private fun configureEndpoint(context: Context) {
        try {
            val appContext = context.applicationContext
            val packageName = appContext.packageName
            val applicationInfo = appContext.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            val bundle = applicationInfo.metaData
            val option = bundle?.getString("io.hce.rtcengine.service_zone") ?: "prod"
            Logger.info("setEndPoint packageName=$packageName, option=$option")

            // Locale.US keeps the lowercase mapping stable on every device locale, so "BETA" still
            // matches.
            when (option.lowercase(Locale.US)) {
                "beta" -> {
                    ApiConfig.instance.baseUrl = "https://api.beta.sdk-host.example/client/v1/"
                    LogConfig.appendPostfix("betaZone")
                }
                else -> {
                    ApiConfig.instance.baseUrl = "https://api.sdk-host.example/client/v1/"
                }
            }
        } catch (e: Exception) {
            Logger.exception(e)
        }
    }

    fun initialize(context: Context, userToken: String, listener: CompletionCallback) {
        // The preferences are read and the report group id is set on the calling thread, before
        // the init task is queued.
        val crashCollector = buildReportConfig(context)
        ThreadUtils.instance.runOnWorker(InitializeTask(listener, userToken, context, crashCollector))
    }

    fun joinRoom(roomId: String, joinOptions: JoinOptions, listener: HceEventListener) {
        ThreadUtils.instance.runOnWorker(JoinRoomTask(listener, roomId, joinOptions))
    }

    fun leaveRoom() {
        dispatchBrokerEvent(HceEventListener.RemovalReason.LEAVE)
    }

    private fun subscribeByCallType(listener: CompletionCallback) {
        if (callType == ConversationType.CALL) {
            subscribeCallBroker(listener)
        } else {
            subscribeGroupBrokers(listener)
        }
    }

    /**
     * The listener is kept in a field so releaseBrokers can drop it. With no callBrokerConfig
     * nothing is registered and the listener is never called.
     */
    private fun subscribeCallBroker(listener: CompletionCallback) {
        callBrokerConfig?.let { config ->
            callBrokerListener = ConnectionStateListener(listener)
            BrokerRegistry.instance.register("call_stomp_broker", BrokerType.STOMP, config, callBrokerListener!!)
        }
    }

    /**
     * A group call can register two brokers. The STOMP one reuses callBrokerConfig under its own
     * name, and its listener is not kept in a field.
     */
    private fun subscribeGroupBrokers(listener: CompletionCallback) {
        callBrokerConfig?.let {
            BrokerRegistry.instance.register("group_stomp_broker", BrokerType.STOMP, it, GroupStompBrokerListener(listener))
        }
        groupWebSocketConfig?.let { config ->
            groupBrokerListener = GroupWebSocketBrokerListener(listener)
            BrokerRegistry.instance.register("group_webSocket_broker", BrokerType.WEB_SOCKET, config, groupBrokerListener!!)
        }
    }

    /**
     * Which names are unregistered depends on callType now, so it must still be the type that was
     * used when subscribing.
     */
    private fun releaseBrokers() {
        if (callType == ConversationType.CALL) {
            BrokerRegistry.instance.unregister("call_stomp_broker")
        } else {
            BrokerRegistry.instance.unregister("group_stomp_broker")
            BrokerRegistry.instance.unregister("group_webSocket_broker")
        }
        callBrokerListener = null
        groupBrokerListener = null
    }

    private fun notifyInitialized(listener: CompletionCallback) {
        // Set before the callback is posted to the main thread, so the callback already sees the
        // engine as initialized.
        initialized = true
        Logger.info("SessionListener.onInitialized")
        ThreadUtils.instance.runOnMain(EngineReleaseAction(listener))
    }

    private fun dispatchBrokerEvent(reason: HceEventListener.RemovalReason) {
        ThreadUtils.instance.runOnWorker(LeaveRoomTask(reason))
    }

    /**
     * Only the local view is detached when localStream exists. For remote views the last matching
     * entry wins, and that key is unpublished and removed from both maps.
     */
    private fun unbindView(view: HceView) {
        if (localView?.get() == view) {
            localStream?.let {
                it.removeSink(it.getMsId(), view.sink)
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
                callSession?.unpublishStream(key)
                remoteViews.remove(key)
                remoteStreams.remove(key)
            }
        }
    }

    private fun joinRoomSession(dto: JoinFactory.JoinDto): JoinConfig {
        val os = "Android ${Build.VERSION.SDK_INT}"
        val model = Build.MODEL
        // The network type string is split on "|". Example: "WIFI|CELLULAR" becomes ["WIFI",
        // "CELLULAR"].
        val networks = CallTelemetry.currentNetworkType().split("|")
        val deviceInfo = UserDeviceInfo(os, model, networks)

        // One-to-one calls send no stream ids. Group calls send one "default" MsId, with an empty
        // id when there is no local stream.
        val request = if (callType == ConversationType.CALL) {
            ReqJoinRoom(deviceInfo, emptyList())
        } else {
            val streamId = localStream?.getMsId() ?: ""
            ReqJoinRoom(deviceInfo, listOf(MsId("default", streamId)))
        }

        // Blocking network call; reached only from worker-thread tasks.
        val response = rtcSdkApi.joinRoom(dto.getRoomId(), request)
        
        val callId = response.room.call.id
        val userSessionId = response.userSession.id
        // JOIN is reported before the response is mapped, so a mapping failure still leaves the
        // join logged.
        reportJoin(callId, userSessionId, dto.getRoomId())
        
        return JoinRoomMapper.map(response)
    }

    private fun reportJoin(callId: String, userSessionId: String, roomId: String) {
        val type = getAudioCallType()
        val params = CallTelemetry.callParams(callId, type, userSessionId, roomId)
        sendEvent(CallTelemetry.EventType.JOIN, params)
    }

    private fun reportCallChanged(callId: String, userSessionId: String, roomId: String) {
        val type = getAudioCallType()
        val params = CallTelemetry.callParams(callId, type, userSessionId, roomId)
        sendEvent(CallTelemetry.EventType.CALL_CHANGED, params)
    }

    fun setLocalView(view: HceView) {
        ThreadUtils.instance.runOnWorker(SetLocalViewTask(view))
    }

    private fun attachLocalView(view: HceView) {
        ThreadUtils.instance.runOnWorker(AttachLocalViewTask(view))
    }

    fun attachRemoteView(
        view: HceView,
        remoteUserSessionId: String,
        callback: ViewCallback?
    ) {
        ThreadUtils.instance.runOnWorker(AttachRemoteViewTask(remoteUserSessionId, view, callback))
    }

    fun detachRemoteVideo(remoteUserSessionId: String) {
        ThreadUtils.instance.runOnWorker(DetachRemoteVideoTask(remoteUserSessionId))
    }

    fun muteRemoteAudio(remoteUserSessionIds: List<String>) {
        ThreadUtils.instance.runOnWorker(MuteRemoteAudioTask(remoteUserSessionIds))
    }

    fun unmuteRemoteAudio(remoteUserSessionIds: List<String>) {
        ThreadUtils.instance.runOnWorker(UnmuteRemoteAudioTask(remoteUserSessionIds))
    }

    fun muteRemoteVideo(remoteUserSessionIds: List<String>) {
        ThreadUtils.instance.runOnWorker(MuteRemoteVideoTask(remoteUserSessionIds))
    }

    fun unmuteRemoteVideo(remoteUserSessionIds: List<String>) {
        ThreadUtils.instance.runOnWorker(UnmuteRemoteVideoTask(remoteUserSessionIds))
    }

    fun isRemoteAudioEnabled(remoteUserSessionId: String): Boolean {
        // With no session every remote user counts as audio-enabled.
        val enabled = callSession?.isRemoteAudioEnabled(remoteUserSessionId) ?: true
        Logger.debug("isRemoteAudioEnabled : $remoteUserSessionId, $enabled")
        return enabled
    }

    fun setMaxBitrate(bitrate: Int) {
        ThreadUtils.instance.runOnWorker(SetMaxBitrateTask(bitrate))
    }

    fun setVolumeIndicationInterval(interval: Int) {
        ThreadUtils.instance.runOnWorker(SetVolumeIndicationIntervalTask(interval))
    }

    fun resetVideoState() {
        ThreadUtils.instance.runOnWorker(ResetVideoStateAction)
    }

    fun resetAudioState() {
        ThreadUtils.instance.runOnWorker(ResetAudioStateAction)
    }

    fun releaseSdk() {
        ThreadUtils.instance.runOnWorker(ReleaseSdkAction)
    }

    fun stopStatsReporting() {
        ThreadUtils.instance.runOnWorker(DisposeAction)
    }

    fun startStatsReporting() {
        ThreadUtils.instance.runOnWorker(StartStatsReportingAction)
    }

    fun enableRemoteVolumeIndication() {
        ThreadUtils.instance.runOnWorker(EnableRemoteVolumeIndicationAction)
    }

    fun disableRemoteVolumeIndication() {
        ThreadUtils.instance.runOnWorker(DisableRemoteVolumeIndicationAction)
    }

    fun detachLocalVideo() {
        ThreadUtils.instance.runOnWorker(DetachLocalVideoAction)
    }

    fun applyMediaSettings(bitrateInfos: List<StreamInfo>) {
        ThreadUtils.instance.runOnWorker(SetGroupParticipantsTask(bitrateInfos))
    }

    @Synchronized
    @Throws(Exception::class)
    fun enableLocalAudio() {
        checkInitialized()
        Logger.debug("enableLocalAudio")
        // Checks run in a fixed order: track present, not yet enabled, capturer on. Unlike video,
        // a repeated enable throws instead of only warning.
        if (localStream?.getAudioTrack() == null) {
            throw Exception("local audio track is null")
        }
        if (localAudioEnabled) {
            throw Exception("local audio stream is already enabled")
        }
        if (!hceMediaControllerImpl.isAudioCapturerEnabled()) {
            throw Exception("Audio capturer must be enabled first")
        }
        // The flag is set before the controller and session calls, so it already reads true while
        // those run.
        localAudioEnabled = true
        hceMediaControllerImpl.setLocalAudioEnabled(true)
        callSession?.enableLocalAudio()
        localStream?.getMsId()?.let { msId ->
            localStream?.setAudioEnabled(msId, true)
        }
    }

    @Synchronized
    @Throws(Exception::class)
    fun disableLocalAudio() {
        checkInitialized()
        Logger.debug("disableLocalAudio")
        if (localStream?.getAudioTrack() == null) {
            throw Exception("local audio track is null")
        }
        if (!localAudioEnabled) {
            // A repeated disable throws, the same as a repeated enable.
            throw Exception("local audio stream is already disabled")
        }
        localAudioEnabled = false
        hceMediaControllerImpl.setLocalAudioEnabled(false)
        callSession?.disableLocalAudio()
        localStream?.getMsId()?.let { msId ->
            localStream?.setAudioEnabled(msId, false)
        }
    }

    @Synchronized
    @Throws(Exception::class)
    fun enableLocalVideo() {
        checkInitialized()
        if (localStream?.getVideoTrack() == null) {
            Logger.error("Local video track is null")
            throw Exception("Local video track is null")
        }
        if (!hceMediaControllerImpl.isVideoCapturerEnabled()) {
            Logger.error("Video capturer must be enabled first")
            throw Exception("Video capturer must be enabled first")
        }
        // A repeated enable only logs a warning and returns.
        if (!videoEnabled) {
            Logger.debug("enableLocalVideo")
            videoEnabled = true
            hceMediaControllerImpl.setLocalVideoEnabled(true)
            callSession?.enableLocalVideo()
            localStream?.getMsId()?.let { msId ->
                localStream?.setVideoEnabled(msId, true)
            }
            // Sent on every enable, but on disable only when videoCall is set. sendVideoChanged
            // itself sends only for CALL conversations.
            sendVideoChanged(true)
            return
        }
        Logger.warn("Local video stream is already enabled")
    }

    @Synchronized
    @Throws(Exception::class)
    fun disableLocalVideo() {
        checkInitialized()
        if (localStream?.getVideoTrack() == null) {
            Logger.error("Local video track is null")
            throw Exception("Local video track is null")
        }
        if (videoEnabled) {
            Logger.debug("disableLocalVideo")
            videoEnabled = false
            hceMediaControllerImpl.setLocalVideoEnabled(false)
            callSession?.disableLocalVideo()
            localStream?.getMsId()?.let { msId ->
                localStream?.setVideoEnabled(msId, false)
            }
            if (videoCall) {
                sendVideoChanged(false)
            }
            return
        }
        Logger.warn("Local video stream is already disabled")
    }

    // Tells the call broker that the local video state changed (one-to-one calls only).
    private fun sendVideoChanged(enabled: Boolean) {
        callSession?.let { session ->
            val joinConfig = session.getJoinConfig()
            // Nothing is sent without a join config, after it is closed, or in a group
            // conversation.
            if (joinConfig != null && !joinConfig.isClosed() && callType == ConversationType.CALL) {
                val message = MessageRevision1VideoChanged(
                    MessageRevision1VideoChanged.Revision._1,
                    BigDecimal(System.currentTimeMillis()),
                    MessageRevision1VideoChanged.Type.videoMinusChanged,
                    MessageRevision1VideoChangedContent(joinConfig.getUserSessionId(), enabled)
                )
                val json = MessageSerializer.toJson(message)
                BrokerRegistry.instance.send("call_stomp_broker", joinConfig.getDestination(), json)
            }
        }
    }

    private fun sendEvent(type: CallTelemetry.EventType, extra: Map<String, String>?) {
        val base = CallTelemetry.eventParams(type)
        val params = if (!extra.isNullOrEmpty()) {
            // On a key clash, the value from extra replaces the base value.
            base + extra
        } else {
            base
        }
        Logger.event(params)
    }

    // The report group id is created once and kept in the preferences.
    private fun buildReportConfig(context: Context): CrashCollector {
        val prefs = context.getSharedPreferences("HceCrash", Context.MODE_PRIVATE)
        var groupId = prefs.getString("report_group_id_key", null)
        if (groupId == null) {
            groupId = UUID.randomUUID().toString()
            // apply() writes in the background, and the id is reused on every later launch until
            // the app data is cleared.
            prefs.edit().putString("report_group_id_key", groupId).apply()
        }
        CallTelemetry.setReportGroupId(groupId)
        return CrashCollector(context, prefs)
    }
}
