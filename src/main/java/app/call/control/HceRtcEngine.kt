package app.call.control

import app.broker.BrokerRegistry
import app.crashreport.CallTelemetry
import app.call.webrtc.JoinConfig
import app.call.webrtc.JoinFactory
import app.call.webrtc.RoomEvent
import app.call.webrtc.RoomType
import app.call.log.Logger
import io.hce.rtcengine.HceError
import io.hce.rtcengine.HceEventListener
import io.hce.rtcengine.JoinOptions
import io.hce.rtcengine.ViewCallback
import io.hce.rtcengine.view.HceView
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.function.Consumer
import java.util.function.Function

// Initial value of the engine's remote audio map.
object RemoteAudioMapInit : () -> HashMap<String, Int> {
    /**
     * Each call returns a new, empty map.
     */
    override fun invoke() = HashMap<String, Int>()
}

class AttachLocalViewTask constructor(
    private val view: HceView,
) : () -> Unit {
    override fun invoke() {
        try {
            val engine = HceRtcEngine.instance
            engine.checkInitializedStatic()

            Logger.info("attachLocalVideoView")

            engine.refreshLocalViewStatic()

            // The view is unbound from any previous use before it is held weakly as the local
            // view.
            engine.detachView(view)
            engine.localView = WeakReference(view)

            view.clearRendererEventConsumer()
            // A sink is only added when the local stream has an msId.
            engine.localStream?.msId?.let { msId -> engine.localStream?.addSink(msId, view.sink) }
            view.initRenderer(eglBaseHolder = engine.webrtc.eglBase())
            engine.sessionState.setLocalView(view)
        } catch (e: Exception) {
            Logger.warn("attachLocalVideoView : ${e.message ?: "unknown"}")
        }
    }
}

// Converts the join response into the room configuration.
object JoinDtoMapper : Function<JoinFactory.JoinDto, JoinConfig> {
    override fun apply(joinDto: JoinFactory.JoinDto): JoinConfig =
        HceRtcEngine.instance.toJoinConfig(joinDto)
}

class LeaveRoomTask constructor(
    private val reason: HceEventListener.RemovalReason,
) : () -> Unit {
    override fun invoke() {
        val engine = HceRtcEngine.instance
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

            // These values are read before the session is cleared below, so the leave request and
            // the telemetry event can still use them.
            val type = engine.currentMediaType
            val sessionId2 = session.sessionId2
            val sessionId = session.getCurrentJoinConfig()?.sessionId
            val callId = session.getCurrentJoinConfig()?.callId
            engine.mediaController.stop() // before-hand resource release

            // This takes the same lock as the join task's session creation and failure cleanup, so
            // a join and a leave never interleave while the session is swapped.
            synchronized(engine) {
                session.onConnectionStateChanged(reason)
                engine.callSession = null
            }

            // leave request
            reason.takeIf { it == HceEventListener.RemovalReason.LEAVE }
                ?.takeIf { sessionId != null }
                ?.run {
                    // requireNotNull cannot fail here because of the check above. The server leave
                    // request is only sent for LEAVE with a known session id; any other reason
                    // only tears the call down locally.
                    engine.rtcSdkApi.leaveSession(sessionId2, requireNotNull(sessionId))
                }

            // emitting events
            val callIdValue = callId ?: ""
            // A missing join config is reported as empty strings rather than skipping the event.
            val roomIdValue = sessionId ?: ""
            val hostValue = sessionId2

            CallTelemetry.callParams(
                callId = callIdValue,
                mediaType = type,
                roomId = roomIdValue,
                host = hostValue,
                reason = reason,
            ).also {
                engine.emitEvent(CallTelemetry.EventType.LEAVE, it)
            }

        } catch (e: Exception) {
            // EngineException is logged at debug level and any other failure at error level.
            when (e) {
                is EngineException -> Logger.debug("Failed leave : ${e.message ?: "unknown"}")
                else -> Logger.error("Failed leave : ${e.message ?: "unknown"}")
            }
        } finally {
            // This runs on every path, including the early returns, so the listener is always
            // cleared after a leave attempt.
            engine.listener = null
        }
    }
}

// Forwards the local audio level to the registered listener.
object LocalAudioOutputListener : Consumer<Int> {

    override fun accept(localAudio: Int) {
        Logger.debug("local audio output : $localAudio")
        ThreadUtils.instance.runOnMain {
            val engine = HceRtcEngine.instance
            // The measured level is still logged above, but listeners receive 0 while local audio
            // is disabled.
            engine.listener?.onLatency(if (engine.isLocalAudioEnabled) localAudio else 0)
        }
    }
}

class SetGroupParticipantsTask(private val participants: List<String>) :
    () -> Unit {
    override fun invoke() {
        try {
            val engine = HceRtcEngine.instance
            engine.checkInitializedStatic()
            engine.checkJoinedStatic()

            // A non-group session throws here; the participants are not applied and the exception
            // is only logged.
            if (engine.callSession?.getTransport() != RoomType.GROUP) {
                throw Exception("Do only [Group Call] cases")
            }

            engine.callSession?.onIceCandidates(participants)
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
    override fun invoke() {
        try {
            val engine = HceRtcEngine.instance
            engine.checkInitializedStatic()
            engine.checkJoinedStatic()

            // An empty id returns before any view or stream state changes.
            if (remoteUserSessionId.isEmpty()) {
                Logger.warn("Failed attachRemoteVideoView : remoteUserSessionId is empty")
                return
            }

            Logger.info("attachRemoteVideoView : $remoteUserSessionId")

            // The view previously bound to this id has its consumer cleared before it is replaced.
            engine.callSession?.unpublishStream(remoteUserSessionId)
            engine.remoteViews[remoteUserSessionId]?.get()?.clearRendererEventConsumer()

            engine.detachView(view)
            engine.remoteViews[remoteUserSessionId] = WeakReference(view)
            // A null callback keeps whatever callback was registered earlier for this id.
            callback?.let { engine.fetchRemoteStreams()[remoteUserSessionId] = it }

            // Because the map holds weak references, each access re-reads the view and skips it if
            // it has been collected.
            engine.remoteViews[remoteUserSessionId]?.get()?.clearRendererEventConsumer()
            engine.remoteViews[remoteUserSessionId]
                ?.get()
                ?.initRenderer(engine.webrtc.eglBase())
            engine.sessionState.addRemoteView(view)

            engine.remoteViews[remoteUserSessionId]?.get()?.sink?.let { sink ->
                engine.callSession?.attachVideoSink(
                    sink = sink,
                    remoteId = remoteUserSessionId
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
    override fun invoke() {
        val engine = HceRtcEngine.instance
        try {
            if (!engine.isInitialized) {
                Logger.warn("SessionListener.onSessionError : not initialized")
                ThreadUtils.instance.runOnMain { listener.onError(HceError("not initialized")) }
                return
            }

            // Only one session may exist; a second join reports an error and leaves the current
            // session untouched.
            if (engine.callSession != null) {
                Logger.warn("SessionListener.onSessionError : already joined room")
                ThreadUtils.instance.runOnMain { listener.onError(HceError("already joined room")) }
                return
            }

            if (engine.isRoomIdInvalid(roomId)) {
                Logger.error("SessionListener.onSessionError : room ID is invalid")
                ThreadUtils.instance.runOnMain { listener.onError(HceError("room ID is invalid")) }
                return
            }

            Logger.info("join : $roomId, video-${joinOptions.video}, audio-${joinOptions.audio}")

            when (engine.currentConversationType) {
                ConversationType.CALL -> {
                    // Broker connections are only reset when the required broker is down. Only
                    // CALL replaces engine.listener; GROUP keeps the existing one.
                    if (!BrokerRegistry.instance.isConnected("call_stomp_broker")) {
                        engine.resetBrokerConnections()
                        engine.applicationContext = null
                    }
                    engine.listener = listener
                }

                ConversationType.GROUP -> {
                    if (!BrokerRegistry.instance.isConnected("group_stomp_broker") ||
                        !BrokerRegistry.instance.isConnected("group_webSocket_broker")
                    ) {
                        engine.resetBrokerConnections()
                        engine.applicationContext = null
                    }
                }
            }

            // Every room event is handed on to the join listener after it has been processed.
            val eventHandler = RoomEventHandler(listener)

            val roomType = if (engine.currentConversationType == ConversationType.CALL)
                RoomType.CALL
            else RoomType.GROUP

            synchronized(engine) {
                // A missing local stream makes the !! below throw; the catch block then reports it
                // as "Session error".
                engine.callSession = JoinFactory.create(
                    roomType = roomType,
                    sessionId = roomId,
                    joinOptions = joinOptions,
                    eglBaseHolder = engine.webrtc,
                    iceServers = engine.iceServers,
                    localStream = engine.localStream!!,
                    apiGateway = engine.rtcSdkApi,
                    joinDtoMapper = JoinDtoMapper,
                    eventSink = Consumer { event ->
                        Logger.debug("room event: $event")
                        // Each event is handled on the engine side first and then passed to
                        // eventHandler at the end. SendDebugInfo and filtered NetworkQualityUpload
                        // events return early and never reach the handler.
                        when (event) {
                            is RoomEvent.Connecting -> engine.leaveRoom()
                            is RoomEvent.Reconnecting -> {
                                val cur = engine
                                cur.setVideoOn(cur.isVideoCall && cur.isVideoEnabledInstance)
                            }

                            is RoomEvent.RoomCallChanged -> {
                                engine.setCallDetailInfos(
                                    event.callId, event.localUserSessionId, event.roomId
                                )
                            }

                            is RoomEvent.RoomLeaved -> {
                                // Views are detached and their consumers cleared before the map is
                                // emptied.
                                engine.remoteViews.values.forEach {
                                    engine.detachRemoteVideoView(it.get())
                                    it.get()?.clearRendererEventConsumer()
                                }
                                engine.remoteViews.clear()
                            }

                            is RoomEvent.RoomKicked -> engine.setBrokerEvent(event.reason)
                            is RoomEvent.Reset -> engine.leaveRoom()
                            is RoomEvent.Ended -> engine.leaveRoom()
                            is RoomEvent.ParticipantGotFirstFrame -> {
                                // The callback only fires if the weakly held view is still alive,
                                // and it runs on the main thread.
                                engine.remoteViews[event.remoteUserSessionId]?.get()?.let { videoRenderer ->
                                    ThreadUtils.instance.runOnMain {
                                        engine.fetchRemoteStreams()[event.remoteUserSessionId]?.onView(
                                            videoRenderer
                                        )
                                    }
                                }
                            }

                            is RoomEvent.ParticipantJoined -> {
                                // In CALL mode the map holds at most one entry. For example, if A
                                // joins and then B joins, the map is {B:0}.
                                // RemoteAudioOutputListener depends on this when it reads the
                                // first key.
                                if (engine.currentConversationType == ConversationType.CALL) {
                                    engine.remoteAudioMap.clear()
                                    engine.remoteAudioMap[event.remoteUserSessionId] = 0
                                }
                            }

                            is RoomEvent.ParticipantLeaved -> {
                                if (engine.currentConversationType == ConversationType.CALL) {
                                    engine.remoteAudioMap.clear()
                                }
                            }

                            is RoomEvent.NetworkQualityDebug -> {
                                ThreadUtils.instance.runOnMain {
                                    engine.callAnalytics?.applySecondary(
                                        event.upBitrate, event.upPacketLostRatio
                                    )
                                    engine.callAnalytics?.applyPrimary(
                                        event.downBitrate, event.downPacketLostRatio
                                    )
                                }
                            }

                            is RoomEvent.NetworkQualityUpload -> {
                                // Only passed on while the matching local media is enabled.
                                val session = engine.callSession
                                val previousConfig = session?.getCurrentJoinConfig()
                                // With a session that has a config and is not audio-only, the
                                // event passes only if video is on. Otherwise, including when
                                // there is no session, it needs local audio enabled.
                                val validFlow = (session != null && previousConfig != null && !previousConfig.audioOnly)
                                if (validFlow) {
                                    val enabledVideoCall = engine.isVideoCall && engine.isVideoEnabledInstance
                                    if (!enabledVideoCall) return@Consumer
                                } else if (!engine.isLocalAudioEnabled) return@Consumer
                            }

                            is RoomEvent.AudioIndicationLocal -> ThreadUtils.instance.runOnMain { listener.onLatency(if (engine.isLocalAudioEnabled) event.volume else 0) }
                            is RoomEvent.AudioIndicationRemote -> ThreadUtils.instance.runOnMain {
                                listener.onRemoteVolumes(
                                    event.volumes
                                )
                            }

                            is RoomEvent.ParticipantAudioState -> engine.setSdkEnabled(event.enabled)
                            is RoomEvent.Resumed -> engine.mediaController.start()
                            is RoomEvent.Paused -> engine.mediaController.stop()
                            is RoomEvent.SendDebugInfo -> {
                                engine.emitEvent(
                                    CallTelemetry.EventType.DEV_INFO, event.params
                                )
                                return@Consumer
                            }

                            else -> Logger.debug("no-op room event: $event")
                        }
                        // This is posted to the main thread, so the listener sees each event after
                        // the engine state above has changed.
                        ThreadUtils.instance.runOnMain { eventHandler.handle(event) }
                    },
                    isRoomConnectedAfterPublish = engine.isConnected
                )
            }

            // GROUP starts media as soon as the session exists; CALL starts it on
            // RoomEvent.Resumed.
            if (engine.currentConversationType == ConversationType.GROUP) {
                engine.mediaController.start()
            }

            engine.callSession?.let {
                it.onBitrateChanged(engine.fetchBitrateLimit())
                it.onPacketLoss(engine.fetchReconnectAttempts)
            }
        } catch (e: Exception) {
            // Failure cleanup follows leave: media is stopped and the session is closed under the
            // lock with LEAVE, but no server leave request is sent.
            engine.mediaController.stop()
            synchronized(engine) {
                engine.callSession?.onConnectionStateChanged(HceEventListener.RemovalReason.LEAVE)
                engine.callSession = null
            }
            Logger.error("SessionListener.onSessionError : ${e.message ?: "unknown"}")

            ThreadUtils.instance.runOnMain {
                when (e) {
                    is MessageException -> {
                        listener.onError(HceError(e.error, e))
                    }

                    is EngineException -> {
                        // For example, code 401 with message "denied" gives "401 - denied".
                        val errorMessage = "${e.code} - ${e.errorMessage}"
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
    override fun accept(remoteAudio: Int) {
        Logger.debug("remote audio output : $remoteAudio")
        ThreadUtils.instance.runOnMain {
            val engine = HceRtcEngine.instance
            // An empty map means nothing is stored or reported.
            val sessionId = engine.remoteAudioMap.keys.firstOrNull()
            sessionId?.let {
                // A value of 0 is stored while remote audio is disabled, so listeners see silence
                // instead of the measured level.
                engine.remoteAudioMap[it] = if (engine.isRemoteAudioEnabled) remoteAudio else 0
                engine.listener?.onRemoteVolumes(engine.remoteAudioMap)
            }
        }
    }
}
