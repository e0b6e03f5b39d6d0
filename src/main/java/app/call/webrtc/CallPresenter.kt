/*
 * Runs a one-to-one call over WebRTC, with signaling sent as JSON messages on a channel of the
 * "call_stomp_broker" broker. The constructor sets JOINING and calls joinCall. On a worker thread,
 * joinCall gets a JoinConfig, builds a peer connection and PeerSession, subscribes to signaling,
 * starts a 25-second heartbeat and picks the remote participant. handleSignalingMessage dispatches
 * each incoming message by its "type" field, either to the peer (offer, answer, candidate) or to
 * state fields and RoomEvents. Local SDP and ICE candidates go out through sendMessage. One remote
 * participant is tracked in remoteSessionId, and its media is addressed under the fixed stream id
 * "ARDAMS".
 */
package app.call.webrtc

import app.api.RoomClient
import app.broker.BrokerRegistry
import app.broker.BrokerState
import app.broker.MessageListener
import app.call.control.DataChannelBridge
import app.call.control.EngineException
import app.call.control.ThreadUtils
import app.call.peer.CallMode
import app.call.peer.DelegatingObserver
import app.call.peer.PeerFactory
import app.call.peer.PeerSession
import app.call.peer.RtcListener
import app.call.peer.StreamQualityInfo
import app.call.webrtc2.IceConfig
import app.call.webrtc2.MediaStreamStore
import app.call.webrtc2.RemoteVideoSink
import app.call.webrtc2.WebRtcFactory
import app.crashreport.CallTelemetry
import app.crashreport.CallTelemetry.DevInfoType
import app.crashreport.MessageSerializer
import app.crashreport.CallTelemetry.PeerConnectionState
import app.crashreport.CallTelemetry.PeerConnectionType
import app.call.log.Logger
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.hce.message.models.MessageRevision1Answer
import io.hce.message.models.MessageRevision1AudioChanged
import io.hce.message.models.MessageRevision1AudioChangedContent
import io.hce.message.models.MessageRevision1CallChanged
import io.hce.message.models.MessageRevision1CallChangedContent
import io.hce.message.models.MessageRevision1CallDestroyed
import io.hce.message.models.MessageRevision1Candidate
import io.hce.message.models.MessageRevision1CandidateContent
import io.hce.message.models.MessageRevision1Offer
import io.hce.message.models.MessageRevision1OfferContent
import io.hce.message.models.MessageRevision1UserJoin
import io.hce.message.models.MessageRevision1UserLeft
import io.hce.message.models.MessageRevision1VideoChanged
import io.hce.message.models.MessageRevision1VideoChangedContent
import io.hce.rtcengine.HceEventListener
import io.hce.rtcengine.StreamInfo
import java.math.BigDecimal
import java.util.Timer
import java.util.TimerTask
import java.util.function.Consumer
import java.util.function.Function
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.VideoSink

/**
 * All constructor arguments except audioCapturerEnabled go straight to CallSession.
 * audioCapturerEnabled decides whether joinCall creates the local stream with audio, and
 * setMediaEnabled updates it.
 */
class CallPresenter(
    id: String,
    webRtc: WebRtcFactory,
    list: List<IceConfig>?,
    mediaStreamRepository: MediaStreamStore,
    sdkApi: RoomClient,
    joinConfigRepo: Function<JoinFactory.JoinDto, JoinConfig>,
    eventCallback: Consumer<RoomEvent>,
    private var audioCapturerEnabled: Boolean
) : CallSession(
    id,
    webRtc,
    list,
    mediaStreamRepository,
    sdkApi,
    joinConfigRepo,
    eventCallback
), RtcListener, RemoteVideoSink.SinkListener, CallAttributes {
    override val transport: RoomType = RoomType.CALL

    /**
     * Empty means no remote participant is known yet. It is set once, by the first joined message
     * or by joinCall from the config's participants, and rejoinCall clears it.
     */
    private var remoteSessionId: String = ""
    /**
     * Last remote audio flag given to setAudioTracks, kept so onStreamAdded can apply it to an
     * audio track that arrives later; rejoinCall resets it to true.
     */
    private var remoteAudioEnabled: Boolean = true

    /**
     * Latest remote videoMinusChanged content; onRemoteFrame and isRemoteMediaAllowed treat null
     * the same as video not enabled.
     */
    private var remoteVideoState: MessageRevision1VideoChangedContent? = null
    /**
     * Latest remote audioMinusChanged content; isRemoteMediaAllowed treats null the same as muted.
     */
    private var remoteAudioState: MessageRevision1AudioChangedContent? = null

    /**
     * Replaced by each joinCall and set to null by releaseMediaStreams, so every use goes through
     * a null check.
     */
    private var peerClient: PeerSession? = null
    private var heartbeatTimer: Timer? = null
    private val dataChannelReceiver: DataChannelBridge = DataChannelBridge(id)

    init {
        // joinCall only posts work to the worker thread, so the constructor returns while the
        // state is still JOINING; JOINED is set later on the worker.
        callState = RoomState.JOINING
        joinCall()
    }

    override fun setAudioTracks(enabled: Boolean, userSessionIds: List<String>) {
        // Only the first id is checked. An empty list gives null, which never equals a String, so
        // the call does nothing, even while remoteSessionId is still empty.
        if (userSessionIds.firstOrNull() == remoteSessionId) {
            mediaStreamRepository.setAudioEnabled("ARDAMS", enabled)
            remoteAudioEnabled = enabled
        }
    }

    override fun setLocalAudioTrack() {
        Logger.info("setLocalAudioTrack")
        // The argument is the local muted flag, as onConnected shows by passing the negation of
        // the local track's enabled state; this sends false and clearLocalAudioTrack sends true.
        sendAudioMinusChanged(false)
    }

    override fun sendMessage(msg: String) {
        // When there is no join config or no broker channel, the message is dropped without an
        // error.
        currentJoinConfig?.brokerChannel?.let {
            BrokerRegistry.send("call_stomp_broker", it, msg)
        }
    }

    override fun setVideoTracks(enabled: Boolean, userSessionIds: List<String>) {
        if (userSessionIds.firstOrNull() == remoteSessionId) {
            remoteVideoSinks.setStreamEnabled(enabled, "ARDAMS")
        }
    }

    override fun setRemoteAudioAll(enabled: Boolean) {
        // Every call throws; only per-session control through setAudioTracks is handled here.
        throw Exception("Not supported function")
    }

    override fun hasStream(userSessionId: String): Boolean {
        // The inner return leaves the method at once. For the remote session the answer is the
        // audio-enabled state of "ARDAMS"; any other id gets true.
        return if (userSessionId == remoteSessionId) {
            return mediaStreamRepository.isAudioEnabled("ARDAMS")
        } else {
            true
        }
    }

    override fun setRemoteVideoAll(enabled: Boolean) {
        throw Exception("Not supported function")
    }

    override fun clearLocalVideoTrack() {
        Logger.info("clearLocalVideoTrack")
    }

    override fun attachVideoSink(remoteSink: VideoSink, userSessionId: String) {
        if (userSessionId == remoteSessionId) {
            // Registering the sink with this as listener is what routes first-frame notifications
            // to onRemoteFrame.
            remoteVideoSinks.addSink("ARDAMS", remoteSink, this)

            // If the remote stream already exists, the sink is hooked to it now; otherwise
            // onStreamAdded connects it when the stream arrives.
            if (mediaStreamRepository.hasStream("ARDAMS")) {
                remoteVideoSinks.getSink("ARDAMS")?.let { viewRenderer ->
                    mediaStreamRepository.addSink("ARDAMS", viewRenderer)
                }
            }
        }
    }

    override fun clearLocalAudioTrack() {
        Logger.info("clearLocalAudioTrack")
        sendAudioMinusChanged(true)
    }

    override fun detachVideoSink(userSessionId: String) {
        if (userSessionId == remoteSessionId) {
            // The sink is read before clearSink because clearing drops the entry, and it is still
            // needed to detach it from the stream.
            val sink: RemoteVideoSink? = remoteVideoSinks.getSink("ARDAMS")
            remoteVideoSinks.clearSink("ARDAMS")

            if (mediaStreamRepository.hasStream("ARDAMS") && sink != null) {
                mediaStreamRepository.removeSink("ARDAMS", sink)
            }
        }
    }

    override fun setLocalVideoTrack() {
        Logger.info("setLocalVideoTrack")
    }

    override fun leaveRoom(reason: HceEventListener.RemovalReason) {
        // LEAVE is set first so the broker listener and onRemoteFrame stop acting on later
        // messages and frames.
        callState = RoomState.LEAVE
        // The channel is read now and passed as a value because releaseMediaStreams runs on the
        // worker after currentJoinConfig has been set to null on the next line.
        releaseMediaStreams(currentJoinConfig?.brokerChannel)
        currentJoinConfig = null
        pollTimer?.cancel()
        heartbeatTimer?.cancel()
        eventCallback.accept(RoomEvent.RoomLeaved(reason))
    }

    override fun onConnectionError(cId: String, e: Exception) {
        eventCallback.accept(RoomEvent.RtcError(e))
    }

    override fun onFailed(cId: String) {
        val peer = peerClient
        // ICE is restarted only if signaling can still carry the new offer and this peer had been
        // connected at some point.
        if (BrokerRegistry.isConnected("call_stomp_broker") &&
            peer != null &&
            peer.wasConnected
        ) {
            restartIce()
            // Clearing wasConnected means a second failure before the peer reconnects goes to the
            // leave branch; for example fail, restart, fail again gives Failed.
            peerClient?.wasConnected = false
        } else {
            callState = RoomState.LEAVE
            releaseMediaStreams(currentJoinConfig?.brokerChannel)
            currentJoinConfig = null
            eventCallback.accept(RoomEvent.Failed)
        }
        emitStateEvent(PeerConnectionState.FAILED)
    }

    /**
     * First reports the local mute state. Then audio is brought in line with the capturer: with it
     * on, a peer without audio adds its track, and with it off, a peer with audio stops it.
     */
    override fun onConnected(cId: String) {
        sendAudioMinusChanged(!mediaStreamRepository.getLocalAudioTrack().enabled())

        eventCallback.accept(RoomEvent.Connected)
        eventCallback.accept(RoomEvent.Resumed)

        val peer = peerClient
        if (audioCapturerEnabled && peer != null && !peer.isAudioSending) {
            setMediaEnabled(true)
        } else if (!audioCapturerEnabled && peer != null && peer.isAudioSending) {
            setMediaEnabled(false)
        }
        emitStateEvent(PeerConnectionState.CONNECTED)
    }

    override fun onConnecting(cId: String) {
        eventCallback.accept(RoomEvent.Connecting)
    }

    override fun onReconnecting(cId: String) {
        eventCallback.accept(RoomEvent.Reconnecting)
    }

    override fun onDisconnected(cId: String) {
        eventCallback.accept(RoomEvent.Disconnected)
        // With the broker down, no restart is tried here; onBrokerStateChanged restarts ICE once
        // the broker reports CONNECTED again.
        if (BrokerRegistry.isConnected("call_stomp_broker")) {
            restartIce()
        }
        emitStateEvent(PeerConnectionState.DISCONNECTED)
    }

    override fun onRemovedRemoteStream(cId: String, msId: String) {
        Logger.info("onRemovedRemoteStream : $msId")
        mediaStreamRepository.removeStream(msId)
    }

    override fun onStreamAdded(cId: String, msId: String, stream: MediaStream, trackKind: String) {
        Logger.info("onAddedRemoteStream : $msId, trackKind : $trackKind")
        // A video sink registered through the repository is moved onto the new stream's first
        // video track, so frames reach the renderer directly.
        if (trackKind == "video") {
            remoteVideoSinks.getSink(msId).also { viewRenderer ->
                if (viewRenderer != null) {
                    mediaStreamRepository.removeSink(msId, viewRenderer)
                    stream.videoTracks.getOrNull(0)?.addSink(viewRenderer)
                }
            }
        } else {
            // The remote audio state recorded by setAudioTracks is applied to a stream that
            // arrives later, so a mute set earlier is kept.
            stream.audioTracks.getOrNull(0)?.setEnabled(remoteAudioEnabled)
        }
        // The stream is stored whatever its kind, which lets hasStream and attachVideoSink find it
        // later.
        mediaStreamRepository.addStream(msId, stream)
    }

    override fun onRemoteFrame(msId: String) {
        // A first-frame event goes out only while the call is not leaving and the remote has
        // reported video enabled as true; null or false suppresses it.
        if (callState != RoomState.LEAVE) {
            remoteVideoState?.let { videoState ->
                if (videoState.enabled == true) {
                    remoteVideoSinks.getSink(msId)?.setNotified(true)

                    eventCallback.accept(
                        RoomEvent.ParticipantGotFirstFrame(remoteSessionId)
                    )
                }
            }
        }
    }

    override fun onDataChannel(dataChannel: DataChannel) {
        // Only the channel labeled "message" is passed to the bridge; other channels are ignored.
        when (dataChannel.label()) {
            "message" -> dataChannelReceiver.attachObserver(dataChannel)

            else -> Unit
        }
    }

    override fun setBitrateInfo(bitrateInfos: List<StreamInfo>) {
        Logger.info("setBitrateInfo")
    }

    override fun onPeerConnectionStats(cId: String, streams: List<StreamQualityInfo>) {
        // Only the first outbound and the first inbound entry are used; any further entries of the
        // same direction are ignored.
        val sendInfo: StreamQualityInfo? =
            streams.firstOrNull { it.getType() == StreamQualityInfo.StreamDirection.OUTBOUND }
        val recInfo: StreamQualityInfo? =
            streams.firstOrNull { it.getType() == StreamQualityInfo.StreamDirection.INBOUND }

        sendInfo?.let {
            val quality = currentQuality(it.getBitrate(), it.getPacketLossRatio())
            eventCallback.accept(RoomEvent.NetworkQualityUpload(quality))
        }

        recInfo?.let {
            // Download quality is reported only when the remote is actually sending the relevant
            // media, as isRemoteMediaAllowed decides.
            if (isRemoteMediaAllowed(remoteSessionId)) {
                val quality = currentQuality(it.getBitrate(), it.getPacketLossRatio())
                val list = hashMapOf<String, HceEventListener.NetworkQuality>()
                list[remoteSessionId] = quality
                eventCallback.accept(RoomEvent.NetworkQualityDownload(list))
            }
        }

        // Missing directions are reported as 0 bitrate and 0.0 loss, so the debug event is sent on
        // every stats callback.
        eventCallback.accept(
            RoomEvent.NetworkQualityDebug(
                sendInfo?.getBitrate() ?: 0,
                sendInfo?.getPacketLossRatio() ?: 0.0,
                recInfo?.getBitrate() ?: 0,
                recInfo?.getPacketLossRatio() ?: 0.0
            )
        )
    }

    override fun onBrokerStateChanged(key: String, currentState: BrokerState) {
        when (currentState) {
            BrokerState.CONNECTED -> {
                // After the broker reconnects, ICE is restarted so a new negotiation can run over
                // the restored signaling.
                restartIce()
                pollTimer?.cancel()
                // A new TimerTask is made each time because java.util.Timer will not schedule a
                // task that was cancelled or already scheduled.
                pollTimer = createHeartbeatTask()
                heartbeatTimer?.cancel()
                // The first heartbeat runs at once and then every 25000 ms.
                heartbeatTimer = Timer().also { it.schedule(pollTimer, 0, 25000L) }
            }

            BrokerState.DISCONNECTED -> {
                // Only the task is cancelled; the timer thread stays until the next CONNECTED or
                // leaveRoom cancels it.
                pollTimer?.cancel()
            }
            else -> Unit
        }
    }

    private fun emitStateEvent(state: PeerConnectionState) {
        // The side that creates the offer is reported as P2P_OFFER; with no config or a false flag
        // the side is P2P_ANSWER.
        val type = if (currentJoinConfig?.shouldCreateOffer == true) {
            PeerConnectionType.P2P_OFFER
        } else {
            PeerConnectionType.P2P_ANSWER
        }

        eventCallback.accept(
            RoomEvent.SendDebugInfo(
                CallTelemetry.devInfoParams(
                    DevInfoType.PEER_CONNECTION_STATE,
                    id,
                    currentJoinConfig?.sessionId,
                    type,
                    state
                )
            )
        )
    }

    /**
     * If the config has no sessionId, nothing is subscribed and the flag stays false, so a
     * later join can try again.
     */
    private fun subscribeToSignaling(joinConfig: JoinConfig) {
        // The subscribed flag keeps a rejoin from opening a second subscription; unsubscribeBroker
        // clears it.
        if (subscribed) return
        joinConfig.sessionId?.let { sessionId ->
            subscribeBrokerChannel(joinConfig.brokerChannel, sessionId)
            subscribed = true
        }
    }

    private fun restartIce() {
        peerClient?.restartIce()
    }

    private fun buildJoinConfig(
        content: MessageRevision1CallChangedContent,
        joinConfig: JoinConfig
    ): JoinConfig {
        // The new config keeps every other field of the current one and takes the channel, call id
        // and answerer session from the message.
        val channel = content.room.call.channel
        val answererSessionId = content.answererUserSession?.id
        // With no answerer session in the message, sessionId and userId become null and
        // shouldCreateOffer becomes false.
        val answererShouldCreateOffer = content.answererUserSession?.shouldCreateOffer ?: false
        val userId = content.answererUserSession?.userId
        val callId = content.room.call.id
        // Every user session in the room becomes a participant, ours included; joinCall later
        // skips the entry whose sessionId equals ours.
        val participants =
            content.room.userSessions
                .map { JoinConfig.Participant(it.id, "", it.userId) }
        return joinConfig.copy(
            brokerChannel = channel,
            sessionId = answererSessionId,
            shouldCreateOffer = answererShouldCreateOffer,
            userId = userId,
            callId = callId,
            participants = participants.toMutableList<JoinConfig.Participant?>()
        )
    }

    private fun handleSignalingMessage(message: String) {
        // The message is parsed twice, first loosely to read "type" and then into the typed model
        // for that type.
        val tempData = Gson().fromJson(message, JsonObject::class.java)
        val type = tempData.get("type").asString
        when (type) {
            MessageRevision1Offer.Type.offer.value -> {
                Logger.debug("receivedOffer : $message")
                val offer = Gson().fromJson(message, MessageRevision1Offer::class.java)
                peerClient?.createAnswer(offer.content.sdp)
            }

            MessageRevision1Answer.Type.answer.value -> {
                Logger.debug("receivedAnswer : $message")
                val answer = Gson().fromJson(message, MessageRevision1Answer::class.java)
                peerClient?.setRemoteAnswer(answer.content.sdp)
            }

            MessageRevision1Candidate.Type.candidate.value -> {
                Logger.debug("receivedCandidate : $message")
                val candidate = Gson().fromJson(message, MessageRevision1Candidate::class.java)

                // A candidate missing its id or sdp is dropped; a missing label defaults to 0.
                val id = candidate.content.id ?: ""
                val label = candidate.content.label?.toInt() ?: 0
                val sdp = candidate.content.sdp ?: ""
                if (id.isNotEmpty() && sdp.isNotEmpty()) {
                    peerClient?.addIceCandidate(id, label, sdp)
                }
            }

            MessageRevision1UserJoin.Type.joined.value -> {
                Logger.debug("receivedJoined : $message")
                val joined =
                    Gson().fromJson(message, MessageRevision1UserJoin::class.java)
                // Only the first joined message fills remoteSessionId and raises
                // ParticipantJoined; later joins are ignored until rejoinCall clears it.
                if (remoteSessionId.isEmpty()) {
                    remoteSessionId = joined.content.sessionId
                    eventCallback.accept(
                        RoomEvent.ParticipantJoined(
                            joined.content.sessionId,
                            joined.content.userId
                        )
                    )
                }
            }

            MessageRevision1AudioChanged.Type.audioMinusChanged.value -> {
                Logger.debug("receivedAudioChanged : $message")
                val audioChanged =
                    Gson().fromJson(message, MessageRevision1AudioChanged::class.java)

                // The state is stored even when muted or sessionId is absent, but the event needs
                // both.
                remoteAudioState = audioChanged.content

                audioChanged.content.muted?.let { muted ->
                    audioChanged.content.sessionId?.let { sessionId ->
                        eventCallback.accept(
                            RoomEvent.ParticipantAudioState(
                                !muted,
                                sessionId
                            )
                        )
                    }
                }
            }

            MessageRevision1VideoChanged.Type.videoMinusChanged.value -> {
                Logger.debug("receivedVideoChanged : $message")
                val videoChanged =
                    Gson().fromJson(message, MessageRevision1VideoChanged::class.java)

                remoteVideoState = videoChanged.content

                videoChanged.content.enabled?.let {
                    // A disabled video also clears the "ARDAMS" sink, so attachVideoSink must be
                    // called again once video is enabled.
                    mediaStreamRepository.setVideoEnabled("ARDAMS", it)
                    videoChanged.content.sessionId?.let { sessionId ->
                        eventCallback.accept(RoomEvent.ParticipantVideoState(it, sessionId))
                    }
                    if (!it) {
                        remoteVideoSinks.clearSink("ARDAMS")
                    }
                }
            }

            MessageRevision1UserLeft.Type.left.value -> Unit
            MessageRevision1CallDestroyed.Type.callMinusDestroyed.value -> {
                Logger.debug("receivedCallDestroyed : $message")
                eventCallback.accept(RoomEvent.Ended)
            }
            MessageRevision1CallChanged.Type.callMinusChanged.value -> {
                Logger.debug("receivedCallChanged : $message")
                val callChange =
                    Gson().fromJson(message, MessageRevision1CallChanged::class.java)
                val answererUserSession =
                    callChange.content.answererUserSession ?: return
                // Changes meant for another answerer session, or those without one, are ignored.
                if (answererUserSession.id != currentJoinConfig?.sessionId) return
                eventCallback.accept(
                    RoomEvent.RoomCallChanged(
                        callChange.content.room.call.id,
                        answererUserSession.id,
                        callChange.content.room.id
                    )
                )
                // rejoinCall is reached only for our own session, and it rebuilds the call from
                // this message.
                rejoinCall(callChange.content)
            }
            else -> {
                Logger.debug("Unknown message. type: $type")
            }
        }
    }

    private fun subscribeBrokerChannel(channel: String, sessionId: String) {
        BrokerRegistry.subscribe(
            "call_stomp_broker",
            channel,
            sessionId,
            object : MessageListener {
                override fun onMessage(message: String) {
                    // Messages are handled on the worker thread, and those arriving after
                    // leaveRoom are dropped.
                    ThreadUtils.runOnWorker {
                        if (callState != RoomState.LEAVE) {
                            handleSignalingMessage(message)
                        }
                    }
                }

                override fun onSubscribed() {
                    Logger.debug("onSubscribe")
                }
            }
        )
    }

    private fun joinCall(callChangedContent: MessageRevision1CallChangedContent? = null) {
        ThreadUtils.runOnWorker {
            // There are three paths. A first join sends only the room id. A repeat join without
            // content sends the stored call and session ids. A rejoin derives the config from the
            // message and needs currentJoinConfig to be non-null.
            val joinConfig: JoinConfig = if (callChangedContent == null) {
                val joinDto = if (currentJoinConfig == null) {
                    JoinFactory.JoinDto(roomId = id)
                } else {
                    JoinFactory.JoinDto(
                        id,
                        currentJoinConfig?.callId,
                        currentJoinConfig?.sessionId
                    )
                }
                joinConfigRepo.apply(joinDto)
            } else {
                buildJoinConfig(callChangedContent, currentJoinConfig!!)
            }

            val rtcObserver = DelegatingObserver()

            // If the factory returns null, a Throwable is thrown on the worker, and no peer,
            // subscription or heartbeat is set up.
            val peerConnection = webRtc.createPeerConnection(rtcConfiguration, rtcObserver)
                ?: throw Throwable("PeerConnection create failed")

            peerClient = PeerFactory.createPeer(
                cId = "call",
                type = CallMode.CALL,
                peerConnection = peerConnection,
                polite = joinConfig.shouldCreateOffer,
                localMediaStream = mediaStreamRepository.createStream(
                    withVideo = !joinConfig.audioOnly,
                    withAudio = audioCapturerEnabled
                ),
                rtcConnectionListener = this,
                observer = rtcObserver
            )

            subscribeToSignaling(joinConfig)

            pollTimer?.cancel()
            pollTimer = createHeartbeatTask()
            heartbeatTimer?.cancel()
            heartbeatTimer = Timer().also { it.schedule(pollTimer, 0, 25000L) }
            callState = RoomState.JOINED

            // This compares against the previous config, which is why currentJoinConfig is only
            // assigned at the end. For example, a first join with null before and "s1" now raises
            // RoomJoined; a rejoin that keeps "s1" does not.
            val sessionChanged = currentJoinConfig?.sessionId != joinConfig.sessionId

            if (sessionChanged && joinConfig.sessionId != null && joinConfig.userId != null) {
                eventCallback.accept(
                    RoomEvent.RoomJoined(
                        joinConfig.sessionId,
                        joinConfig.userId
                    )
                )
            }

            if (this.remoteSessionId.isEmpty()) {
                // The remote is the first participant whose sessionId differs from ours; if none
                // exists, remoteSessionId stays empty until a joined message arrives.
                joinConfig.participants.firstOrNull { participant ->
                    participant?.sessionId != joinConfig.sessionId
                }?.let { participant ->
                    this.remoteSessionId = participant.sessionId
                    eventCallback.accept(
                        RoomEvent.ParticipantJoined(
                            participant.sessionId,
                            participant.userId
                        )
                    )
                }
            }

            currentJoinConfig = joinConfig
        }
    }

    private fun rejoinCall(content: MessageRevision1CallChangedContent) {

        // Any known remote is reported as left and its state is reset, even when the call is
        // already leaving.
        if (remoteSessionId.isNotEmpty()) {
            eventCallback.accept(RoomEvent.ParticipantLeaved(remoteSessionId, HceEventListener.RemovalReason.LEAVE))
            remoteSessionId = ""
            remoteAudioEnabled = true
        }

        if (callState == RoomState.LEAVE) return

        eventCallback.accept(RoomEvent.Paused)
        callState = RoomState.REJOINING

        // The old channel is passed explicitly because joinCall will replace currentJoinConfig.
        releaseMediaStreams(brokerChannel = currentJoinConfig?.brokerChannel)

        joinCall(content)
    }

    private fun releaseMediaStreams(brokerChannel: String?) {
        ThreadUtils.runOnWorker {
            // Teardown runs on the worker: streams are cleared, remote sinks are cleared and
            // released, the peer is closed and dropped, and the channel is unsubscribed.
            mediaStreamRepository.clear()
            mediaStreamRepository.getLocalVideoTrack().let {
                remoteVideoSinks.clearSink("ARDAMS")
                remoteVideoSinks.release()
            }
            peerClient?.close()
            peerClient = null
            unsubscribeBroker(brokerChannel)
        }
    }

    /**
     * subscribed is cleared even when the channel is null.
     */
    private fun unsubscribeBroker(brokerChannel: String?) {
        // When nothing was subscribed, the call does nothing, so calling it twice is harmless.
        if (subscribed) {
            brokerChannel?.let {
                BrokerRegistry.unsubscribe("call_stomp_broker", it)
            }
            subscribed = false
        }
    }

    private fun createHeartbeatTask() = object : TimerTask() {
        override fun run() {
            ThreadUtils.runOnWorker {
                // No heartbeat is sent while the config has no sessionId.
                currentJoinConfig?.sessionId?.let { joinSessionId ->
                    Logger.info("heartbeat id : $id, sessionId : $joinSessionId")
                    try {
                        sdkApi.heartbeat(id, joinSessionId)
                    } catch (e: EngineException) {
                        Logger.error(e.message)
                        // Only a 4xx EngineException raises Reset; other codes are only logged,
                        // and exceptions of other types are not caught here.
                        if (e.code in 400..499) {
                            eventCallback.accept(RoomEvent.Reset)
                        }
                    }
                }
            }
        }
    }

    override fun setMediaEnabled(enabled: Boolean) {
        // The flag is always stored; the track changes only on a connected peer, and otherwise
        // onConnected applies the stored flag later.
        audioCapturerEnabled = enabled
        peerClient?.let { peer ->
            if (peer.isConnected) {
                if (enabled) {
                    peer.addAudioTrack(
                        mediaStreamRepository.getLocalAudioTrack(),
                        mediaStreamRepository.msId
                    )
                } else {
                    peer.stopAudio()
                }
            }
        }
    }

    private fun isRemoteMediaAllowed(userSessionId: String): Boolean {
        val config = currentJoinConfig
        // For a video call the answer depends on the remote's video being enabled as true. For an
        // audio-only call, or with no config, it depends on muted being exactly false.
        if (config != null && !config.audioOnly) {
            if (remoteVideoState?.enabled != true) return false
        } else {
            if (remoteAudioState?.muted != false) return false
        }
        return true
    }

    override fun onRemovedRemoteTrack(cId: String, tId: String, trackKind: String
    ) {
    }

    override fun onLocalSdp(cId: String, type: String, localSdp: String) {
        // The worker thread is required here because sendMessage and the peer are used from that
        // thread.
        ThreadUtils.checkWorkerThread()
        try {
            // Only the offer type is sent as an offer; any other type string is sent as an answer,
            // which carries the same content model.
            val msg = if (type == MessageRevision1Offer.Type.offer.value) {
                val offer = MessageRevision1Offer(
                    MessageRevision1Offer.Revision._1,
                    BigDecimal(System.currentTimeMillis()),
                    MessageRevision1Offer.Type.offer,
                    MessageRevision1OfferContent(localSdp)
                )
                MessageSerializer.toJson(offer)
            } else {
                val answer = MessageRevision1Answer(
                    MessageRevision1Answer.Revision._1,
                    BigDecimal(System.currentTimeMillis()),
                    MessageRevision1Answer.Type.answer,
                    MessageRevision1OfferContent(localSdp)
                )
                MessageSerializer.toJson(answer)
            }
            sendMessage(msg)
        } catch (e: Exception) {
            eventCallback.accept(RoomEvent.RtcError(e))
        }
    }

    override fun onIceCandidate(cId: String, candidate: IceCandidate) {
        Logger.info("onIceCandidate : ${candidate.sdp}")
        // Same worker-thread requirement as onLocalSdp, since the candidate goes out through
        // sendMessage.
        ThreadUtils.checkWorkerThread()
        try {
            val msg = MessageRevision1Candidate(
                MessageRevision1Candidate.Revision._1,
                BigDecimal(System.currentTimeMillis()),
                MessageRevision1Candidate.Type.candidate,
                MessageRevision1CandidateContent(
                    BigDecimal(candidate.sdpMLineIndex),
                    candidate.sdpMid,
                    candidate.sdp,
                )
            )
            sendMessage(MessageSerializer.toJson(msg))
        } catch (e: Exception) {
            eventCallback.accept(RoomEvent.RtcError(e))
        }
    }
}
