/*
 * Runs a group call as two WebRTC peer connections, a publisher that sends local media and a
 * subscriber that receives everyone else's, and coordinates them with a media server over two
 * named brokers on the join config's channel. Construction joins on a worker thread. It obtains a
 * JoinConfig, builds both peers, subscribes "group_stomp_broker" for room events and
 * "group_webSocket_broker" for server replies, SDP offers and ICE trickle, then starts a periodic
 * heartbeat. Peer callbacks update publisherState and subscriberState, and combineStates folds
 * them into one connection state that is reported only when it changes. Subscription changes for
 * users whose remote stream has not arrived yet wait in pendingSubscriptionSessions until
 * onStreamAdded or onConnected can send them. leaveRoom sets RoomState.LEAVE, so broker room
 * events that arrive later are dropped.
 */
package app.call.webrtc

import app.call.log.Logger
import com.google.gson.Gson
import com.google.gson.JsonObject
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
import app.crashreport.MessageSerializer
import io.hce.message.models.MessageRevision1Answer
import io.hce.message.models.MessageRevision1CallChanged
import io.hce.message.models.MessageRevision1CallDestroyed
import io.hce.message.models.MessageRevision1Offer
import io.hce.message.models.MessageRevision1SessionChanged
import io.hce.message.models.MessageRevision1UserJoin
import io.hce.message.models.MessageRevision1UserLeft
import io.hce.message.models.MessageRevision1kicked
import io.hce.rtcengine.HceEventListener
import io.hce.rtcengine.JoinOptions
import io.hce.rtcengine.StreamInfo
import io.hce.rtcengine.broker.data.ReqGroupConfigureSubscription
import io.hce.rtcengine.broker.data.ReqGroupJoin
import io.hce.rtcengine.broker.data.ReqGroupLeave
import io.hce.rtcengine.broker.data.ReqGroupPublisherOffer
import io.hce.rtcengine.broker.data.ReqGroupSubscriberAnswer
import io.hce.rtcengine.broker.data.ReqGroupTrickle
import io.hce.rtcengine.broker.data.ResGroupJoin
import io.hce.rtcengine.broker.data.ResGroupPublisherOffer
import io.hce.rtcengine.broker.data.ResGroupSessionClosed
import io.hce.rtcengine.broker.data.ResGroupSubscriberOffer
import io.hce.rtcengine.broker.data.ResGroupTrickle
import io.hce.rtcengine.broker.data.SimulcastConfigure
import io.hce.rtcengine.broker.data.Subscription
import io.hce.rtcengine.broker.data.SubscriptionStatus
import io.hce.rtcengine.broker.data.SubscriptionStream
import io.hce.rtcengine.connection.data.AudioIndicationData
import io.hce.rtcengine.net.data.MsId
import io.hce.rtcengine.net.data.ReqMSBKey
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Consumer
import java.util.function.Function
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.VideoSink

/**
 * A group session that also receives peer callbacks as an RtcListener and first-frame notices from
 * remote sinks through onRemoteFrame; constructing it starts the join right away.
 */
class GroupCallSession(
    id: String,
    joinOptions: JoinOptions,
    webRtc: WebRtcFactory,
    rtcConfiguration: List<IceConfig>?,
    mediaStreamRepository: MediaStreamStore,
    sdkApi: RoomClient,
    joinConfigRepo: Function<JoinFactory.JoinDto, JoinConfig>,
    eventCallback: Consumer<RoomEvent>
) : CallSession(
    id, webRtc, rtcConfiguration, mediaStreamRepository, sdkApi, joinConfigRepo, eventCallback
), RtcListener, RemoteVideoSink.SinkListener {

    companion object {
        /**
         * Period of the heartbeat in milliseconds (25 seconds); the first run is scheduled with no
         * delay.
         */
        private const val HEARTBEAT_DELAY = 25 * 1000L
    }

    /**
     * Carries the local stream to the server; replaced by createPeerConnections and set to null by
     * leaveAndClear.
     */
    private var publisher: PeerSession? = null
    /**
     * Receives every remote stream; its answers and candidates are tagged "subscriber" when sent
     * to the server.
     */
    private var subscriber: PeerSession? = null
    /**
     * Media-server session key taken from groupJoin and groupPublisherOffer replies, separate from
     * currentJoinConfig.sessionId, which is the room session; empty until the first reply and
     * cleared again on a call change.
     */
    private var sessionId = ""
    /**
     * Starts from the join config and is then overwritten by server replies and by call-changed
     * messages; every outgoing group request carries it.
     */
    private var groupId = ""
    /**
     * Makes fetchParticipants run once per join and gates reconciliation after a STOMP reconnect;
     * leaveRoom resets it.
     */
    private var participantsLoaded = false
    /**
     * Set once the local session is kicked, either by a kicked message or by a 400 heartbeat
     * reply; after that, further kick reports are suppressed.
     */
    private var isKicked = false
    /**
     * Local speaking level on a 0..127 scale, written by the "event" data channel and read by the
     * local indication timer.
     */
    private var audioLevel = 0
    /**
     * Each volume indication timer is replaced, never rescheduled, because a cancelled TimerTask
     * cannot be scheduled again.
     */
    private var audioLevelTimer: TimerTask? = null
    private var remoteAudioLevelTimer: TimerTask? = null
    /**
     * Thread that runs the heartbeat task; cancelled and recreated on each join and each STOMP
     * reconnect.
     */
    private var heartbeatTimer: Timer? = null

    /**
     * Seeded with the join options' default subscriptions, which the initial ReqGroupJoin offer
     * sends to the server.
     */
    private val remoteUserRepository = RemoteUserRegistry().also {
        it.setDefaultAudioSubscription(joinOptions.audioSubscription)
        it.setDefaultVideoSubscription(joinOptions.videoSubscription)
    }

    /**
     * Both peers start as CONNECTING, while connectionState starts as NEW, so the first combined
     * state is always different from it and gets reported.
     */
    private var publisherState = ConnectionState.CONNECTING
    private var subscriberState = ConnectionState.CONNECTING
    /**
     * Last combined state handed to notifyConnectionState; combineStates also returns it while
     * either peer is NEW.
     */
    private var connectionState = ConnectionState.NEW

    /**
     * Remote level per session; concurrent because the data channel writes it while a Timer thread
     * copies it.
     */
    private val audioLevels = ConcurrentHashMap<String, Int>()
    /**
     * Serves the "message" data channel; the groupJoin reply sets its buffer size.
     */
    private val dataChannelBridge = DataChannelBridge(id)

    /**
     * Sessions whose subscription change could not be sent because their msId or stream was
     * missing. The set is synchronized because onConnected iterates it while other paths add and
     * remove entries.
     */
    private val pendingSubscriptionSessions = Collections.synchronizedSet(HashSet<String>())

    override val transport = RoomType.GROUP

    /**
     * The state is JOINING before joinGroup queues its worker task, and it becomes JOINED only
     * inside that task.
     */
    init {
        callState = RoomState.JOINING
        joinGroup()
    }

    /**
     * Records the choice for every user, then sends one group-wide subscription that carries only
     * an audio status and no per-stream entries.
     */
    override fun setRemoteAudioAll(enabled: Boolean) {
        remoteUserRepository.setAllAudioSubscriptions(enabled)

        val req = ReqGroupConfigureSubscription(
            groupId, sessionId, subscription = Subscription(null, SubscriptionStatus(audio = enabled)),
        )

        sendWebSocketMessage(MessageSerializer.toJson(req))
    }

    /**
     * Registered on the "event" data channel by onDataChannel; only onMessage acts, and it carries
     * audio levels for all streams.
     */
    private val dataChannelObserver: DataChannel.Observer = object : DataChannel.Observer {
        override fun onBufferedAmountChange(previousAmount: Long) {
        }

        override fun onStateChange() {
        }

        override fun onMessage(buffer: DataChannel.Buffer?) {
            // A null buffer or null data is ignored, so the previous levels stay in place.
            buffer?.data?.let { data ->
                val localMsId = mediaStreamRepository.msId
                // Every level is zeroed first, and every known session gets a 0 entry, so a user
                // missing from this message reads as silent instead of keeping an old value.
                audioLevel = 0

                audioLevels.clear()
                remoteUserRepository.getSessionIds().forEach { sessionId ->
                    audioLevels[sessionId] = 0
                }

                // The payload is UTF-8 JSON in the AudioIndicationData shape; decoding consumes
                // the buffer's remaining bytes.
                Gson().fromJson(
                    StandardCharsets.UTF_8.decode(data).toString(),
                    AudioIndicationData::class.java
                ).streams.forEach {
                    if (localMsId == it.msid) {
                        // The level is inverted against 127: an incoming 0 becomes 127 and an
                        // incoming 127 becomes 0, so a larger result means louder.
                        audioLevel = 127 - it.audioLevel
                    } else {
                        // Levels for an msid with no known session are dropped.
                        remoteUserRepository.getSessionIdByMsId(it.msid)?.let { sessionId ->
                            audioLevels[sessionId] = 127 - it.audioLevel
                        }
                    }
                }
            }
        }
    }

    /**
     * Video rooms test the user's video flag. Audio-only rooms test the audio flag, and so does a
     * null config, because null == false is false.
     */
    fun isUserSubscribed(userSessionId: String): Boolean {
        return if (currentJoinConfig?.audioOnly == false) {
            remoteUserRepository.isVideoEnabled(userSessionId)
        } else remoteUserRepository.isAudioEnabled(userSessionId)
    }

    /**
     * True as soon as the session is in the registry, whether or not its media stream has arrived.
     */
    override fun hasStream(userSessionId: String): Boolean {
        return remoteUserRepository.hasUser(userSessionId)
    }

    /**
     * For each session whose audio subscription differs from isSubscriber, the new value is stored
     * first. If the stream is present, a per-stream entry is queued; otherwise the session is
     * parked so buildSubscriptionStream sends its full state later.
     */
    override fun setAudioTracks(isSubscriber: Boolean, userSessionIds: List<String>) {
        val webSocketMessage = mutableListOf<SubscriptionStream>().also { streams ->
            userSessionIds.forEach { sessionId ->
                remoteUserRepository.getAudioSubscribedOrNull(sessionId).let {
                    // getAudioSubscribedOrNull may return null, and null never equals a Boolean,
                    // so the first call for a user with no recorded setting always counts as a
                    // change.
                    if (it != isSubscriber) {
                        val msId = remoteUserRepository.getMsId(sessionId)
                        remoteUserRepository.setAudioSubscribed(isSubscriber, sessionId)

                        if (msId == null || !mediaStreamRepository.hasStream(
                                msId
                            )
                        ) {
                            // Parked here, the change is sent by onStreamAdded, onConnected or a
                            // session change once the stream is known.
                            pendingSubscriptionSessions.add(sessionId)
                        } else {
                            streams.add(
                                SubscriptionStream(
                                    msid = msId,
                                    status = SubscriptionStatus(
                                        audio = isSubscriber
                                    ),
                                    simulcast = null
                                )
                            )
                        }
                    }
                }
            }
        }

        // Nothing is sent when every session already matched or was parked.
        if (webSocketMessage.isNotEmpty()) {
            sendWebSocketMessage(
                MessageSerializer.toJson(
                    ReqGroupConfigureSubscription(
                        groupId = groupId,
                        sessionId = sessionId,
                        subscription = null,
                        simulcast = null,
                        streams = webSocketMessage,
                    )
                )
            )
        }
    }

    /**
     * Works like setAudioTracks, but it also switches the user's sink on or off immediately for
     * streams that are present, because this path sends directly instead of going through
     * sendSubscriptionUpdate.
     */
    override fun setVideoTracks(isSubscriber: Boolean, userSessionIds: List<String>) {
        val webSocketMessage = mutableListOf<SubscriptionStream>().also { streams ->
            userSessionIds.forEach { sessionId ->
                remoteUserRepository.getVideoSubscribed(sessionId).let {
                    if (it != isSubscriber) {
                        val msId = remoteUserRepository.getMsId(sessionId)
                        remoteUserRepository.setVideoSubscribed(isSubscriber, sessionId)

                        if (msId == null || !mediaStreamRepository.hasStream(
                                msId
                            )
                        ) {
                            pendingSubscriptionSessions.add(sessionId)
                        } else {
                            remoteVideoSinks.setStreamEnabled(isSubscriber, msId)
                            streams.add(
                                SubscriptionStream(
                                    msid = msId,
                                    status = SubscriptionStatus(video = isSubscriber),
                                    simulcast = null
                                )
                            )
                        }
                    }
                }
            }
        }

        if (webSocketMessage.isNotEmpty()) {
            sendWebSocketMessage(
                MessageSerializer.toJson(
                    ReqGroupConfigureSubscription(
                        groupId = groupId,
                        sessionId = sessionId,
                        subscription = null,
                        simulcast = null,
                        streams = webSocketMessage,
                    )
                )
            )
        }
    }

    /**
     * Updates every user and every sink, then sends one group-wide subscription that carries only
     * a video status.
     */
    override fun setRemoteVideoAll(enabled: Boolean) {
        remoteUserRepository.setAllVideoSubscriptions(enabled)
        remoteVideoSinks.setAllEnabled(enabled)

        val req = ReqGroupConfigureSubscription(
            groupId, sessionId,
            subscription = Subscription(
                null, SubscriptionStatus(
                    video = enabled
                )
            )
        )
        sendWebSocketMessage(MessageSerializer.toJson(req))
    }

    /**
     * This and the next three track setters act only while the combined state is CONNECTED; calls
     * made earlier are caught up by the track check in onConnected.
     */
    override fun clearLocalVideoTrack() {
        if (combineStates(publisherState, subscriberState) == ConnectionState.CONNECTED) {
            publisher?.stopVideo()
        }
    }

    override fun clearLocalAudioTrack() {
        if (combineStates(publisherState, subscriberState) == ConnectionState.CONNECTED) {
            publisher?.stopAudio()
        }
    }

    override fun setLocalAudioTrack() {
        if (combineStates(publisherState, subscriberState) == ConnectionState.CONNECTED) {
            publisher?.addAudioTrack(mediaStreamRepository.getLocalAudioTrack(), mediaStreamRepository.msId)
        }
    }

    /**
     * Also a no-op when the store has no local video track.
     */
    override fun setLocalVideoTrack() {
        // ignore setLocalVideoTrack call, joined AUDIO ONLY room
        if (currentJoinConfig?.audioOnly == true) {
            Logger.warn("ignore setLocalVideoTrack call, joined AUDIO_ONLY room")
            return
        }

        if (combineStates(
                publisherState, subscriberState
            ) == ConnectionState.CONNECTED
        ) {
            mediaStreamRepository.getLocalVideoTrack()?.let { track ->
                publisher?.addVideoTrack(track, mediaStreamRepository.msId)
            }
        }
    }

    /**
     * Maps the SDP type to a request. An "offer" becomes ReqGroupJoin with the default
     * subscriptions and user data, an "answer" (the subscriber's) becomes
     * ReqGroupSubscriberAnswer, and any other type is sent as ReqGroupPublisherOffer. The server
     * keys both of the latter by the media-server sessionId.
     */
    override fun onLocalSdp(connectionId: String, type: String, localSdp: String) {
        ThreadUtils.checkWorkerThread()

        try {
            // The join reports VIDEO only when a local video track exists and is enabled;
            // otherwise it reports AUDIO.
            val callType =
                if (mediaStreamRepository.getLocalVideoTrack()?.enabled() == true) ReqGroupJoin.UserData.CallType.VIDEO
                else ReqGroupJoin.UserData.CallType.AUDIO

            val webSocketMessage = if (type == MessageRevision1Offer.Type.offer.value) {
                ReqGroupJoin(
                    groupId = groupId, sdpType = "offer", sdp = localSdp, subscription = Subscription(
                        SubscriptionStatus(remoteUserRepository.getDefaultAudioSubscription(),
                        remoteUserRepository.getDefaultVideoSubscription())
                    ), userData = ReqGroupJoin.UserData(
                        applicationId = currentJoinConfig?.applicationId ?: "",
                        roomId = id,
                        callId = currentJoinConfig?.callId ?: "",
                        userId = currentJoinConfig?.userId ?: "",
                        sessionId = currentJoinConfig?.sessionId ?: "",
                        callType = callType
                    )
                )
            } else if (type == MessageRevision1Answer.Type.answer.value) {
                ReqGroupSubscriberAnswer(
                    groupId = groupId,
                    key = sessionId,
                    sdp = localSdp,
                )
            } else {
                ReqGroupPublisherOffer(
                    groupId = groupId,
                    key = sessionId,
                    sdp = localSdp,
                )
            }
            sendWebSocketMessage(MessageSerializer.toJson(webSocketMessage))
        } catch (e: Exception) {
            // Serialization or send failures become an RtcError event instead of propagating into
            // the peer callback.
            eventCallback.accept(RoomEvent.RtcError(e))
        }
    }

    override fun sendMessage(msg: String) {
    }

    /**
     * Runs on a worker. With an existing config it rejoins with the same callId and sessionId;
     * otherwise it joins by room id alone. Peers are created before the brokers are subscribed, so
     * server messages find publisher and subscriber set.
     */
    private fun joinGroup() {
        ThreadUtils.runOnWorker {
            val latestConfig = currentJoinConfig?.let {
                JoinFactory.JoinDto(id, currentJoinConfig?.callId, currentJoinConfig?.sessionId)
            } ?: JoinFactory.JoinDto(id)

            // The joinConfigRepo function turns the request into the JoinConfig used for groupId,
            // audioOnly, broker channel and ids.
            val joinConfig = joinConfigRepo.apply(latestConfig)

            groupId = joinConfig.groupId ?: ""

            createPeerConnections(joinConfig.audioOnly)
            connectToGroup(joinConfig)

            // A fresh task and Timer replace any running ones, so a rejoin never leaves two
            // heartbeats running.
            pollTimer?.cancel()
            pollTimer = newHeartbeatTask()
            heartbeatTimer?.cancel()
            heartbeatTimer = Timer().also { it.schedule(pollTimer, 0, HEARTBEAT_DELAY) }

            callState = RoomState.JOINED

            // RoomJoined fires only when the room session id differs from the previous config's. A
            // first join compares null with the new id, while a rejoin that keeps the same session
            // stays silent.
            if (currentJoinConfig?.sessionId != joinConfig.sessionId) {
                if (joinConfig.sessionId != null && joinConfig.userId != null) {
                    eventCallback.accept(
                        RoomEvent.RoomJoined(
                            joinConfig.sessionId!!,
                            joinConfig.userId!!,
                        )
                    )
                }
            }

            // Assigned last; code that reads currentJoinConfig earlier in this task still sees the
            // previous config, or null on a first join.
            currentJoinConfig = joinConfig
        }
    }

    /**
     * The subscribed flag stops repeated subscription across rejoins. A config without sessionId
     * subscribes nothing and leaves the flag false.
     */
    private fun connectToGroup(joinConfig: JoinConfig) {
        if (subscribed) {
            return
        }

        joinConfig.sessionId?.let {
            // Room events: each message runs on a worker and is dropped once the call state is
            // LEAVE.
            BrokerRegistry.subscribe("group_stomp_broker", joinConfig.brokerChannel, it, object : MessageListener {
                override fun onMessage(text: String) {
                    ThreadUtils.runOnWorker {
                        if (callState == RoomState.LEAVE) return@runOnWorker

                        val json = Gson().fromJson(text, JsonObject::class.java)
                        // Every message must carry a string "type" field, which selects the branch
                        // below.
                        val type = json["type"].asString

                        if (type == MessageRevision1UserJoin.Type.joined.value) {
                            Logger.debug("receivedJoined : $text")
                            Gson().fromJson(
                                text, MessageRevision1UserJoin::class.java
                            ).let { message ->
                                val id = message.content.userId
                                val sessionId = message.content.sessionId
                                // Only the first msid the joining user reports is stored.
                                val msId = message.content.msIds[0].value

                                // ParticipantJoined fires only for a new session; a repeated join
                                // just refreshes the stored msId and userId.
                                if (!remoteUserRepository.hasUser(sessionId)) {
                                    eventCallback.accept(
                                        RoomEvent.ParticipantJoined(
                                            sessionId, id,
                                        )
                                    )
                                }

                                remoteUserRepository.addOrUpdateUser(sessionId, msId, id)
                            }
                        } else if (type == MessageRevision1UserLeft.Type.left.value) {
                            Logger.debug("receivedLeft : $text")
                            Gson().fromJson(
                                text,
                                MessageRevision1UserLeft::class.java
                            ).let { message ->
                                val sessionId = message.content.sessionId

                                if (remoteUserRepository.hasUser(sessionId)) {
                                    // Must run before removeUser, because detachVideoSink finds
                                    // the msId through the repository.
                                    detachVideoSink(sessionId)

                                    remoteUserRepository.removeUser(sessionId)

                                    eventCallback.accept(
                                        RoomEvent.ParticipantLeaved(
                                            sessionId,
                                            HceEventListener.RemovalReason.LEAVE,
                                        )
                                    )
                                }
                            }
                        } else if (type == MessageRevision1SessionChanged.Type.sessionMinusChanged.value) {
                            // A user's stream id changed. Any sink on the old msid moves to the
                            // new one, the old stream is dropped, and the subscription is resent
                            // or parked.
                            Logger.debug("receivedSessionChanged : $text")
                            Gson().fromJson(
                                text,
                                MessageRevision1SessionChanged::class.java
                            ).let { message ->
                                val oldMsId =
                                    remoteUserRepository.getMsId(message.content.sessionId)
                                val newMsId =
                                    message.content.msIds[0].value

                                remoteUserRepository.setMsId(message.content.sessionId, newMsId)

                                if (oldMsId != null) {
                                    remoteVideoSinks.getSink(oldMsId)
                                        ?.let {
                                            mediaStreamRepository.removeSink(oldMsId, it)

                                            remoteVideoSinks.clearSink(oldMsId)
                                            // The wrapper's delegate, the app's own sink, is
                                            // registered again under the new msid with this
                                            // session as listener.
                                            remoteVideoSinks.addSink(newMsId, it.delegate,this@GroupCallSession)
                                        }

                                    mediaStreamRepository.removeStream(oldMsId)
                                }

                                // Here sessionId is this session's media-server key, not the
                                // message's; resending waits for both the new stream and a
                                // groupJoin reply.
                                if (mediaStreamRepository.hasStream(newMsId) && sessionId.isNotBlank()) {
                                    buildSubscriptionStream(message.content.sessionId)?.let {
                                        sendSubscriptionUpdate(listOf(it))
                                    }
                                } else {
                                    pendingSubscriptionSessions.add(message.content.sessionId)
                                }
                            }
                        } else if (type == MessageRevision1CallDestroyed.Type.callMinusDestroyed.value) {
                            Logger.debug("receivedCallDestroyed: $text")

                            // The room call has ended; onSessionClosed clears users and reports
                            // Ended unless the call state is LEAVE.
                            onSessionClosed()
                        } else if (type == MessageRevision1CallChanged.Type.callMinusChanged.value) {
                            Logger.debug("receivedCallChanged : $text")

                            // The call moved to another media group. A leave with the old ids is
                            // sent before sessionId is cleared, and while it stays empty,
                            // subscriber offers and trickles for any session are ignored.
                            // resetState then rebuilds both peers so the publisher's new offer
                            // joins the new group.
                            Gson().fromJson(
                                text, MessageRevision1CallChanged::class.java
                            ).content.let { content ->
                                sendWebSocketMessage(
                                    MessageSerializer.toJson(
                                        ReqGroupLeave(
                                            groupId, sessionId
                                        )
                                    )
                                )

                                sessionId = ""
                                groupId = content.room.call.mediaServerGroupId ?: ""
                                currentJoinConfig?.groupId = groupId

                                eventCallback.accept(
                                    RoomEvent.RoomCallChanged(
                                        content.room.call.id,
                                        currentJoinConfig?.sessionId ?: "",
                                        content.room.id,
                                    )
                                )

                                resetState()
                            }
                        } else if (type == MessageRevision1kicked.Type.kicked.value) {
                            Logger.debug("receivedKicked : $text")
                            var roomKicked: HceEventListener.RemovalReason? = null

                            Gson().fromJson(
                                text, MessageRevision1kicked::class.java
                            ).content.let { content ->
                                for (kickedId in content.kickedSessionIds) {
                                    val reason =
                                        if (content.reason == "BANNED") HceEventListener.RemovalReason.BAN
                                        else HceEventListener.RemovalReason.KICK

                                    if (kickedId == currentJoinConfig?.sessionId) {
                                        // stop heartbeat
                                        pollTimer?.cancel()

                                        roomKicked = reason
                                        // Set inside the loop, so ids listed after the local one
                                        // are not reported: [other, self] reports other, while
                                        // [self, other] does not.
                                        isKicked = true
                                    } else {
                                        if (!isKicked) {
                                            eventCallback.accept(
                                                RoomEvent.ParticipantLeaved(
                                                    kickedId, reason
                                                )
                                            )
                                        }
                                    }
                                }
                            }

                            // RoomKicked is sent once, after the loop, no matter where the local
                            // id appeared.
                            if (roomKicked != null) {
                                eventCallback.accept(RoomEvent.RoomKicked(roomKicked!!))
                            }
                        } else {
                            Logger.debug("Unknown message. type: $type")
                        }
                    }
                }

                // The participant list is loaded only after the room-event subscription is active,
                // so joins that arrive afterwards cannot be lost between the fetch and the
                // subscription.
                override fun onSubscribed() {
                    Logger.debug("STOMP onSubscribe")
                    ThreadUtils.runOnWorker {
                        fetchParticipants()
                    }
                }
            })

            // Server replies and events for the media group; each one is parsed on a worker, with
            // no LEAVE check.
            BrokerRegistry.subscribe("group_webSocket_broker", joinConfig.brokerChannel, it, object :
                MessageListener {
                override fun onMessage(text: String) {
                    ThreadUtils.runOnWorker {
                        handleWebSocketResponse(text)
                    }
                }

                override fun onSubscribed() {
                    Logger.debug("Websocket onSubscribe")
                }
            })

            subscribed = true
        }
    }

    /**
     * Runs once per join. It rebuilds the registry from the room info, skipping the local session
     * and storing "" when a user has no msid, then reports the whole list.
     */
    private fun fetchParticipants() {
        if (participantsLoaded) return

        try {
            remoteUserRepository.clear()
            sdkApi.getRoomInfo(id).userSessions.forEach { userSession ->
                if (userSession.id != currentJoinConfig?.sessionId) {
                    remoteUserRepository.addOrUpdateUser(
                        userSession.id,
                        userSession.msIds?.getOrNull(0)?.value ?: "", userSession.userId
                    )
                }
            }

            val participants = remoteUserRepository.toUserMap().values.toList()

            eventCallback.accept(RoomEvent.RoomParticipant(participants))
            participantsLoaded = true
        } catch (e: Exception) {
            when {
                e is EngineException && e.code == 404 -> eventCallback.accept(RoomEvent.Ended)
                else -> eventCallback.accept(RoomEvent.RtcError(e))
            }
        }
    }

    /**
     * A STOMP reconnect restarts the heartbeat and, after the first load, reconciles users against
     * the room info; a disconnect only cancels the heartbeat task.
     */
    private fun onStompStateChanged(state: BrokerState) {
        when (state) {
            BrokerState.CONNECTED -> {
                pollTimer?.cancel()
                pollTimer = newHeartbeatTask()
                heartbeatTimer?.cancel()
                heartbeatTimer = Timer().also { it.schedule(pollTimer, 0, HEARTBEAT_DELAY) }

                // Reconciliation needs a first participant list. Before one exists, the onSubscribed
                // fetch loads everything.
                if (participantsLoaded) {
                    // Known sessions that the room info also lists are removed from this set.
                    // Unseen ones are added, and whatever is left has gone: with known {A, B} and
                    // server {B, C}, C is reported joined and A is reported left.
                    val knownUserSessions = remoteUserRepository.toUserMap().keys

                    sdkApi.getRoomInfo(id).userSessions.forEach { userSession ->
                        if (knownUserSessions.remove(userSession.id)) return@forEach

                        if (currentJoinConfig?.sessionId != userSession.id) {
                            eventCallback.accept(
                                RoomEvent.ParticipantJoined(
                                    userSession.id, userSession.userId
                                )
                            )

                            remoteUserRepository.addOrUpdateUser(
                                userSession.id,
                                userSession.msIds?.getOrNull(0)?.value ?: "", userSession.userId
                            )
                        }
                    }

                    // Each vanished session has its sink detached before removeUser, since
                    // detachVideoSink looks up the msId in the registry.
                    knownUserSessions.forEach {
                        detachVideoSink(it)

                        remoteUserRepository.removeUser(it)

                        eventCallback.accept(
                            RoomEvent.ParticipantLeaved(
                                it,
                                HceEventListener.RemovalReason.LEAVE
                            )
                        )
                    }
                }
            }

            BrokerState.DISCONNECTED -> {
                pollTimer?.cancel()
            }

            else -> {}
        }
    }

    /**
     * Replies are keyed by "response" and pushed events by "event". Any message whose "status" is
     * "error" is only logged.
     */
    private fun handleWebSocketResponse(message: String) {
        val json = Gson().fromJson(message, JsonObject::class.java)

        if (json.has("status")) {
            if (json["status"].asString == "error") {
                Logger.debug("WebSocket Response Error. msg : $message")
                return
            }
        }

        if (json.has("response")) {
            when (json["response"].asString) {
                "groupJoin" -> {
                    Logger.info("groupJoin")

                    val response = Gson().fromJson(
                        message,
                        ResGroupJoin::class.java
                    )

                    // The server's ids replace the local ones, and the room API is told which
                    // media-server session carries the local msId under the "default" label.
                    sessionId = response.sessionId
                    groupId = response.groupId

                    sdkApi.updateSession(
                        id, currentJoinConfig?.sessionId ?: "", ReqMSBKey(
                        sessionId, listOf(MsId("default", mediaStreamRepository.msId))
                    ))

                    if (publisher != null) {
                        // The publisher takes the server's SDP in the join response as its
                        // remote answer.
                        publisher!!.setRemoteAnswer(response.sdp)
                    }

                    // Packets on the "message" data channel are limited to the size the server
                    // advertises.
                    dataChannelBridge.setBufferSize(response.dataChannelSetting.maxPacketByte)
                }

                "groupPublisherOffer" -> {
                    Logger.info("groupPublisherOffer")
                    val peerOffer = Gson().fromJson(
                        message,
                        ResGroupPublisherOffer::class.java
                    )

                    sessionId = peerOffer.sessionId
                    groupId = peerOffer.groupId

                    if (publisher != null) {
                        publisher!!.setRemoteAnswer(peerOffer.sdp)
                    }
                }

                else -> {
                    // do nothing
                }
            }
        } else if (json.has("event")) {
            when (json["event"].asString) {
                "groupSubscriberOffer" -> {
                    Logger.info("groupSubscriberOffer")
                    val response = Gson().fromJson(
                        message,
                        ResGroupSubscriberOffer::class.java
                    )

                    // The separate empty check matters: before groupJoin both local ids are ""
                    // too, so an offer with empty ids would pass the match test below.
                    if (response.groupId.isEmpty() && response.sessionId.isEmpty()) {
                        return
                    }

                    // Offers for another group or session, such as one left by a call change, are
                    // ignored.
                    if (groupId != response.groupId || sessionId != response.sessionId) {
                        return
                    }

                    if (subscriber != null) {
                        subscriber!!.createAnswer(response.sdp)
                    }
                }

                "groupTrickle" -> {
                    Logger.info("groupTrickle")
                    val response = Gson().fromJson(
                        message,
                        ResGroupTrickle::class.java
                    )

                    if (response.groupId.isEmpty() && response.sessionId.isEmpty()) {
                        return
                    }

                    if (groupId != response.groupId || sessionId != response.sessionId) {
                        return
                    }

                    // peerType selects which peer receives the candidate; other values are
                    // dropped.
                    when (response.peerType) {
                        "publisher" -> {
                            publisher?.addIceCandidate(
                                response.sdpMid,
                                response.sdpMLineIndex,
                                response.candidate
                            )
                        }
                        "subscriber" -> {
                            subscriber?.addIceCandidate(
                                response.sdpMid,
                                response.sdpMLineIndex,
                                response.candidate
                            )
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                }

                "groupSessionClosed" -> {
                    // The exit code is only logged; handling matches a call-destroyed room event.
                    Logger.info(
                        "groupSessionClosed exitCode : ${
                            Gson().fromJson(
                                message,
                                ResGroupSessionClosed::class.java
                            ).exitCode
                        }"
                    )

                    onSessionClosed()
                }

                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * Must run on a worker. Both peers are closed and rebuilt with fresh local tracks, and every
     * known remote session is marked pending, so its subscription is sent again once its stream
     * returns.
     */
    private fun resetState() {
        ThreadUtils.checkWorkerThread()

        mediaStreamRepository.clear()
        publisher?.close()
        subscriber?.close()
        // With both peers NEW, combineStates returns the last reported state, so nothing is
        // reported until a new peer makes progress.
        publisherState = ConnectionState.NEW
        subscriberState = ConnectionState.NEW

        mediaStreamRepository.regenerateTracks()

        pendingSubscriptionSessions.clear()
        pendingSubscriptionSessions.addAll(remoteUserRepository.getSessionIds())

        createPeerConnections()
    }

    /**
     * Called without an argument, audioOnly comes from the current config, and a missing config
     * means false.
     */
    private fun createPeerConnections(audioOnly: Boolean = currentJoinConfig?.audioOnly ?: false) {
        // Video is published only in a non-audio-only room with an enabled local video track.
        val videoEnabled = !audioOnly && mediaStreamRepository.getLocalVideoTrack()?.enabled() == true
        val audioEnabled = mediaStreamRepository.getLocalAudioTrack().enabled()
        val pubObserver = DelegatingObserver()
        val subObserver = DelegatingObserver()

        // A failed creation throws instead of leaving a peer null.
        val pubPeerConnection = webRtc.createPeerConnection(rtcConfiguration, pubObserver)
            ?: throw Throwable("pubPeerConnection create failed")
        val subPeerConnection = webRtc.createPeerConnection(rtcConfiguration, subObserver)
            ?: throw Throwable("subPeerConnection create failed")

        // The publisher gets a stream with the local tracks; the subscriber gets one with neither
        // audio nor video.
        publisher = PeerFactory.createPeer(
            "publisher", CallMode.GROUP_PUB, pubPeerConnection, true,
            mediaStreamRepository.createStream(videoEnabled, audioEnabled), this, pubObserver
        )
        subscriber = PeerFactory.createPeer(
            "subscriber", CallMode.GROUP_SUB, subPeerConnection, false,
            mediaStreamRepository.createStream(false, false), this, subObserver
        )
    }

    /**
     * Ignored once the call state is LEAVE; otherwise remote users are cleared and Ended is
     * reported, and the peers are left as they are.
     */
    private fun onSessionClosed() {
        if (callState == RoomState.LEAVE) return

        remoteUserRepository.clear()
        eventCallback.accept(RoomEvent.Ended)
    }

    /**
     * Precedence: any FAILED, then any DISCONNECTED, then both CONNECTED, then any CONNECTING,
     * then any NEW (keeps the last reported state), else RECONNECTING. Examples:
     * CONNECTED+RECONNECTING gives RECONNECTING, CONNECTING+DISCONNECTED gives DISCONNECTED, and
     * CONNECTED+NEW gives connectionState.
     */
    private fun combineStates(state1: ConnectionState, state2: ConnectionState): ConnectionState {
        if (state1 == ConnectionState.FAILED || state2 == ConnectionState.FAILED) {
            return ConnectionState.FAILED
        } else if (state1 == ConnectionState.DISCONNECTED || state2 == ConnectionState.DISCONNECTED) {
            return ConnectionState.DISCONNECTED
        } else if (state1 == ConnectionState.CONNECTED && state2 == ConnectionState.CONNECTED) {
            return ConnectionState.CONNECTED
        } else if (state1 == ConnectionState.CONNECTING || state2 == ConnectionState.CONNECTING) {
            return ConnectionState.CONNECTING
        } else if (state1 == ConnectionState.NEW || state2 == ConnectionState.NEW) {
            return connectionState
        }

        return ConnectionState.RECONNECTING
    }

    /**
     * A first frame counts only for a known session whose video is enabled and while the call is
     * not being left.
     */
    override fun onRemoteFrame(msId: String) {
        val sessionId = remoteUserRepository.getSessionIdByMsId(msId)
        if (sessionId != null && callState != RoomState.LEAVE && remoteUserRepository.isVideoEnabled(sessionId)) {
            remoteVideoSinks.getSink(msId)?.setNotified(true)
            eventCallback.accept(RoomEvent.ParticipantGotFirstFrame(sessionId))
        }
    }

    private fun notifyConnectionState(state: ConnectionState) {
        // NEW and RECONNECTING both fall into the else branch and map to Reconnecting;
        // connectionState is updated after the event is sent.
        eventCallback.accept(
            when (state) {
                // The same events as the one-to-one session sends (see SessionEventDispatcher).
                ConnectionState.CONNECTING -> RoomEvent.Connecting
                ConnectionState.CONNECTED -> RoomEvent.Connected
                ConnectionState.DISCONNECTED -> RoomEvent.Disconnected
                ConnectionState.FAILED -> RoomEvent.Failed
                else -> RoomEvent.Reconnecting
            }
        )

        connectionState = state
    }

    /**
     * Each run moves to a worker and skips when there is no config or session id. A 400 is treated
     * as a kick or ban and handled only once. Any other 4xx, for example 403, sends Reset. Other
     * EngineException codes, such as 503, are only logged.
     */
    fun newHeartbeatTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                ThreadUtils.runOnWorker {
                    if (currentJoinConfig == null || currentJoinConfig!!.sessionId == null) return@runOnWorker

                    Logger.info("heartbeat id : $id, sessionId : ${currentJoinConfig!!.sessionId}")

                    try {
                        sdkApi.heartbeat(id, currentJoinConfig!!.sessionId!!)
                    } catch (e: EngineException) {
                        Logger.error(e.message)
                        when (e.code) {
                            400 -> {
                                if (!isKicked) {
                                    isKicked = true

                                    // Unsubscribing both brokers here stops further room events
                                    // for this channel.
                                    unsubscribeBrokers(currentJoinConfig?.brokerChannel)

                                    eventCallback.accept(
                                        RoomEvent.RoomKicked(
                                            if (e.errorCode == "BANNED_USER_ID") HceEventListener.RemovalReason.BAN
                                            else HceEventListener.RemovalReason.KICK
                                        )
                                    )
                                }
                            }

                            in 401..499 -> {
                                eventCallback.accept(RoomEvent.Reset)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Dropped without notice when there is no config or broker channel, for example after
     * leaveRoom has set currentJoinConfig to null.
     */
    private fun sendWebSocketMessage(message: String) {
        currentJoinConfig?.brokerChannel?.let {
            BrokerRegistry.send("group_webSocket_broker", it, message
            )
        }
    }

    /**
     * The sink is read before it is cleared from remoteVideoSinks, so it can still be detached
     * from the media stream, which happens only if that stream exists.
     */
    override fun detachVideoSink(userSessionId: String) {
        remoteUserRepository.getMsId(userSessionId)?.let {
            val sink = remoteVideoSinks.getSink(it)

            remoteVideoSinks.removeSinks(it)
            remoteVideoSinks.clearSink(it)
            if (mediaStreamRepository.hasStream(it) && sink != null) {
                mediaStreamRepository.removeSink(it, sink)
            }
        }
    }

    private fun unsubscribeBrokers(brokerChannel: String?) {
        // Unsubscribes both brokers for the channel, then sets subscribed to false. Nothing happens
        // while no broker is connected.
        if (subscribed) {
            // A null channel skips both unsubscribes but still clears the flag.
            brokerChannel?.let {
                BrokerRegistry.unsubscribe("group_stomp_broker", brokerChannel)
                BrokerRegistry.unsubscribe("group_webSocket_broker", brokerChannel)
            }

            subscribed = false
        }
    }

    /**
     * A reconnected WebSocket while JOINED rebuilds both peers, so a new publisher offer rejoins
     * the media group; in JOINING or LEAVE, and for other broker states, nothing happens.
     */
    private fun onWebSocketStateChanged(state: BrokerState) {
        when (state) {
            BrokerState.CONNECTED -> {
                ThreadUtils.runOnWorker {
                    if (this.callState != RoomState.JOINED) {
                        return@runOnWorker
                    }

                    Logger.debug("WebSocket ReConnected. ConnectionState : ${combineStates(publisherState, subscriberState)}")

                    resetState()
                }
            }

            else -> {}
        }
    }

    /**
     * Broker names other than the two group brokers are ignored.
     */
    override fun onBrokerStateChanged(name: String, brokerState: BrokerState) {
        Logger.debug("onBrokerStateChanged - name : $name, brokerState : $brokerState")
        if (name == "group_stomp_broker") {
            onStompStateChanged(brokerState)
        } else if (name == "group_webSocket_broker") {
            onWebSocketStateChanged(brokerState)
        }
    }

    /**
     * The leave request goes first, while groupId, sessionId and the broker channel are still set.
     * LEAVE is then set so that queued room events are dropped. The channel is passed to
     * leaveAndClear explicitly, because the config becomes null before that worker task runs.
     */
    override fun leaveRoom(reason: HceEventListener.RemovalReason) {
        sendWebSocketMessage(MessageSerializer.toJson(ReqGroupLeave(groupId, sessionId)))
        callState = RoomState.LEAVE
        leaveAndClear(currentJoinConfig?.brokerChannel)
        currentJoinConfig = null
        pollTimer?.cancel()
        heartbeatTimer?.cancel()
        heartbeatTimer = null

        eventCallback.accept(RoomEvent.RoomLeaved(reason))

        audioLevelTimer?.cancel()
        audioLevelTimer = null
        remoteAudioLevelTimer?.cancel()
        remoteAudioLevelTimer = null
        audioLevel = 0
        audioLevels.clear()
        // A later join fetches participants again.
        participantsLoaded = false
    }

    /**
     * Runs on a worker. It closes and nulls both peers, leaves fresh local tracks in the store,
     * and then unsubscribes the brokers for the given channel.
     */
    private fun leaveAndClear(brokerChannel: String?) {
        ThreadUtils.runOnWorker {
            mediaStreamRepository.clear()
            publisher?.close()
            publisher = null
            subscriber?.close()
            subscriber = null

            mediaStreamRepository.regenerateTracks()

            unsubscribeBrokers(brokerChannel)
        }
    }

    /**
     * Any connection id that is not the publisher's is counted as the subscriber.
     */
    override fun onConnecting(connectionId: String) {
        if (connectionId == publisher?.connectionId) {
            publisherState = ConnectionState.CONNECTING
        } else {
            subscriberState = ConnectionState.CONNECTING
        }

        combineStates(publisherState, subscriberState).also { state ->
            if (state != connectionState) {
                notifyConnectionState(state)
            }
        }
    }

    /**
     * Each call cancels the previous task. A positive interval, in milliseconds, starts a new
     * Timer that reports audioLevel; zero or a negative value only stops reporting.
     */
    override fun setLocalVolumeIndicationInterval(interval: Int) {
        audioLevelTimer?.cancel()

        if (interval <= 0) {
            audioLevelTimer = null
        } else {
            audioLevelTimer = object : TimerTask() {
                override fun run() {
                    eventCallback.accept(
                        RoomEvent.AudioIndicationLocal(
                            audioLevel
                        )
                    )
                }
            }
            Timer().schedule(audioLevelTimer, 0, interval.toLong())
        }
    }

    /**
     * Errors are passed on whichever peer they came from, with no state change.
     */
    override fun onConnectionError(connectionId: String, e: Exception) {
        eventCallback.accept(RoomEvent.RtcError(e))
    }

    override fun onReconnecting(connectionId: String) {
        if (connectionId == publisher?.connectionId) {
            // A reconnecting callback moves the peer to RECONNECTING. It becomes CONNECTED only in
            // onConnected.
            publisherState = ConnectionState.RECONNECTING
        } else {
            subscriberState = ConnectionState.RECONNECTING
        }

        // RECONNECTING wins only if neither peer is FAILED, DISCONNECTED or CONNECTING.
        combineStates(publisherState, subscriberState).also { state ->
            if (state != connectionState) {
                notifyConnectionState(state)
            }
        }
    }

    /**
     * A publisher that had connected before gets one ICE restart while the WebSocket broker is up.
     * wasConnected is cleared, so a second failure without a new connection takes the leave path
     * instead. Any other failure leaves the call and reports FAILED, without a RoomLeaved event.
     */
    override fun onFailed(connectionId: String) {
        if (connectionId == publisher?.connectionId && BrokerRegistry.isConnected(
                "group_webSocket_broker"
            ) && publisher?.wasConnected == true
        ) {
            restartPublisher()
            publisher?.wasConnected = false
        } else {
            callState = RoomState.LEAVE

            leaveAndClear(currentJoinConfig?.brokerChannel)
            currentJoinConfig = null

            if (connectionId == publisher?.connectionId) {
                publisherState = ConnectionState.FAILED
            } else {
                subscriberState = ConnectionState.FAILED
            }

            combineStates(publisherState, subscriberState).also { state ->
                if (state != connectionState) {
                    notifyConnectionState(state)
                }
            }
        }

        // Telemetry is reported on both paths, including the restart.
        reportPeerEvent(
            connectionId,
            CallTelemetry.PeerConnectionState.FAILED
        )
    }

    /**
     * Does nothing when the publisher is null.
     */
    fun restartPublisher() {
        publisher?.restartIce()
    }

    /**
     * A publisher disconnect with the WebSocket up triggers an ICE restart and leaves the
     * publisher's state as it was. A subscriber disconnect, or any disconnect while the WebSocket
     * is down, marks DISCONNECTED, which outranks everything except FAILED.
     */
    override fun onDisconnected(connectionId: String) {
        if (connectionId == publisher?.connectionId && BrokerRegistry.isConnected(
                "group_webSocket_broker"
            )
        ) {
            restartPublisher()
        } else {
            if (connectionId == publisher?.connectionId) {
                publisherState = ConnectionState.DISCONNECTED
            } else {
                subscriberState = ConnectionState.DISCONNECTED
            }

            combineStates(publisherState, subscriberState).also { state ->
                if (state != connectionState) {
                    notifyConnectionState(state)
                }
            }
        }

        reportPeerEvent(
            connectionId,
            CallTelemetry.PeerConnectionState.DISCONNECTED
        )
    }

    /**
     * The peer type is PUB when the id matches the current publisher and SUB otherwise.
     */
    private fun reportPeerEvent(
        connectionId: String,
        state: CallTelemetry.PeerConnectionState
    ) {
        eventCallback.accept(
            RoomEvent.SendDebugInfo(
                CallTelemetry.devInfoParams(
                    devInfoType = CallTelemetry.DevInfoType.PEER_CONNECTION_STATE, roomId = id,
                    localSessionId = currentJoinConfig?.sessionId,
                    peerConnectionType = if (connectionId == publisher?.connectionId) {
                        CallTelemetry.PeerConnectionType.PUB
                    } else {
                        CallTelemetry.PeerConnectionType.SUB
                    },
                    peerConnectionState = state
                )
            )
        )
    }

    /**
     * getMsIdByTrack returns "" for an unknown track, and then nothing happens. Any kind other
     * than "video" is treated as audio.
     */
    override fun onRemovedRemoteTrack(connectionId: String, trackId: String, trackKind: String) {
        mediaStreamRepository.getMsIdByTrack(trackId).let { newMsId ->
            if (newMsId.isNotEmpty()) {
                remoteUserRepository.getSessionIdByMsId(newMsId)?.let { sessionId ->
                    if (trackKind == "video") {
                        remoteUserRepository.setVideoEnabled(sessionId, false)

                        eventCallback.accept(
                            RoomEvent.ParticipantVideoState(false, sessionId)
                        )

                        remoteVideoSinks.removeSinks(newMsId)
                    } else {
                        remoteUserRepository.setAudioEnabled(sessionId, false)

                        eventCallback.accept(
                            RoomEvent.ParticipantAudioState(false, sessionId)
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs on a worker and sends the candidate with the current groupId and media-server
     * sessionId; failures become RtcError.
     */
    override fun onIceCandidate(connectionId: String, candidate: IceCandidate) {
        ThreadUtils.runOnWorker {
            try {
                val trickle = ReqGroupTrickle(
                    groupId = groupId,
                    sessionId = sessionId,
                    peerType = if (publisher?.connectionId.equals(connectionId)) "publisher"
                    else "subscriber",
                    candidate = candidate.sdp,
                    sdpMid = candidate.sdpMid,
                    sdpMLineIndex = candidate.sdpMLineIndex
                )
                val message = MessageSerializer.toJson(trickle)
                sendWebSocketMessage(message)
            } catch (e: Exception) {
                eventCallback.accept(RoomEvent.RtcError(e))
            }
        }
    }

    /**
     * A video stream adds an already registered sink for the stream directly to its first video
     * track. An audio stream's first track is enabled according to the store's per-msid audio
     * setting. Then the stream is stored and any parked subscription for its session is sent.
     */
    override fun onStreamAdded(
        connectionId: String, msId: String, mediaStream: MediaStream, trackKind: String
    ) {
        Logger.info("onAddedRemoteStream - msId : $msId, session Id : ${remoteUserRepository.getSessionIdByMsId(msId)}")

        if (trackKind == "video") {
            remoteVideoSinks.getSink(mediaStream.id)?.let {
                mediaStreamRepository.removeSink(msId, it)

                val track = mediaStream.videoTracks.getOrNull(0)
                track?.addSink(it)
            }

            remoteUserRepository.getSessionIdByMsId(msId)?.let {
                remoteUserRepository.setVideoEnabled(it, true)
                eventCallback.accept(
                    RoomEvent.ParticipantVideoState(true, it)
                )
            }
        } else {
            val audioTrack = mediaStream.audioTracks.getOrNull(0)
            audioTrack?.setEnabled(mediaStreamRepository.isAudioEnabled(msId))

            remoteUserRepository.getSessionIdByMsId(msId)?.let {
                remoteUserRepository.setAudioEnabled(it, true)
                eventCallback.accept(
                    RoomEvent.ParticipantAudioState(true, it)
                )
            }
        }

        // The stream is stored before the pending check, so later hasStream checks for this msId
        // succeed.
        mediaStreamRepository.addStream(msId, mediaStream)

        remoteUserRepository.getSessionIdByMsId(msId)?.let { sessionId ->
            if (pendingSubscriptionSessions.contains(sessionId)) {
                // A pending session is sent in full, audio, video and preferred layer, not just
                // the change that parked it.
                buildSubscriptionStream(sessionId)?.let {
                    sendSubscriptionUpdate(listOf(it))
                }

                pendingSubscriptionSessions.remove(sessionId)
            }
        }
    }

    /**
     * Data channels with any other label are ignored.
     */
    override fun onDataChannel(dataChannel: DataChannel) {
        when (dataChannel.label()) {
            "message" -> dataChannelBridge.attachObserver(dataChannel)
            "event" -> dataChannel.registerObserver(dataChannelObserver)
        }
    }

    /**
     * Once both peers are connected, parked sessions whose stream now exists are sent, and the
     * publisher is brought in line with the local tracks.
     */
    override fun onConnected(connectionId: String) {
        if (connectionId == publisher?.connectionId) {
            publisherState = ConnectionState.CONNECTED
        } else {
            subscriberState = ConnectionState.CONNECTED
        }

        combineStates(publisherState, subscriberState).also {
            if (it != connectionState) {
                notifyConnectionState(it)
            }

            if (it == ConnectionState.CONNECTED) {
                // Iterating a synchronized set needs its own lock. Sessions without an msId or a
                // stream stay pending.
                val acknowledged = synchronized(pendingSubscriptionSessions) {
                    pendingSubscriptionSessions.mapNotNull { sessionId ->
                        remoteUserRepository.getMsId(sessionId)?.let { msId ->
                            if (mediaStreamRepository.hasStream(msId)) sessionId else null
                        }
                    }
                }

                // The entries are built and removed outside the lock, and sendSubscriptionUpdate
                // returns at once if the list is empty.
                sendSubscriptionUpdate(acknowledged.mapNotNull { sessionId ->
                    val stream = buildSubscriptionStream(sessionId)
                    pendingSubscriptionSessions.remove(sessionId)
                    stream
                })

                // Brings the publisher in line with the local tracks. Each of these acts only while
                // the combined state is CONNECTED, which holds here.
                if (mediaStreamRepository.getLocalVideoTrack()?.enabled() == true && publisher?.isVideoSending == false) {
                    setLocalVideoTrack()
                } else if (mediaStreamRepository.getLocalVideoTrack()?.enabled() == false && publisher?.isVideoSending == true) {
                    clearLocalVideoTrack()
                }

                if (mediaStreamRepository.getLocalAudioTrack().enabled() && publisher?.isAudioSending == false) {
                    setLocalAudioTrack()
                } else if (mediaStreamRepository.getLocalAudioTrack().enabled() == false && publisher?.isAudioSending == true) {
                    clearLocalAudioTrack()
                }
            }
        }

        reportPeerEvent(
            connectionId,
            CallTelemetry.PeerConnectionState.CONNECTED
        )
    }

    /**
     * Drops the stored stream and the sinks for its msid; the registry still holds the user.
     */
    override fun onRemovedRemoteStream(connectionId: String, msId: String) {
        Logger.info("onRemovedRemoteStream - msId : $msId, session Id : ${remoteUserRepository.getSessionIdByMsId(msId)}")
        mediaStreamRepository.removeStream(msId)

        remoteVideoSinks.removeSinks(msId)
    }

    /**
     * Same scheme as the local timer. Each run copies audioLevels, so the listener gets a
     * snapshot, and an empty map is not sent.
     */
    override fun setRemoteVolumeIndicationInterval(interval: Int) {
        remoteAudioLevelTimer?.cancel()

        if (interval <= 0) {
            remoteAudioLevelTimer = null
        } else {
            remoteAudioLevelTimer = object : TimerTask() {
                override fun run() {
                    val map = HashMap(audioLevels)

                    if (map.isNotEmpty()) {
                        eventCallback.accept(RoomEvent.AudioIndicationRemote(map))
                    }
                }
            }
            Timer().schedule(remoteAudioLevelTimer, 0, interval.toLong())
        }
    }

    /**
     * For publisher stats, the entry for the local msid gives the upload quality and a debug event
     * with zero fill values. For subscriber stats, only inbound entries of known, subscribed
     * sessions go into the download map, which is sent only when it is not empty.
     */
    override fun onPeerConnectionStats(
        connectionId: String, infos: List<StreamQualityInfo>
    ) {
        if (connectionId == publisher?.connectionId) {
            val info = infos.firstOrNull { it.getMsId() == mediaStreamRepository.msId }

            info?.let {
                val quality = currentQuality(info.getBitrate(), info.getPacketLossRatio())
                eventCallback.accept(
                    RoomEvent.NetworkQualityUpload(quality)
                )

                eventCallback.accept(
                    RoomEvent.NetworkQualityDebug(
                        info.getBitrate(), info.getPacketLossRatio(), 0, 0.0
                    )
                )
            }
        } else if (connectionId == subscriber?.connectionId) {
            val qualities: MutableMap<String, HceEventListener.NetworkQuality> =
                HashMap()

            infos.forEach { info ->
                if (info.getType() == StreamQualityInfo.StreamDirection.INBOUND) {
                    remoteUserRepository.getSessionIdByMsId(info.getMsId())?.let {
                        if (isUserSubscribed(it)) {
                            val quality = currentQuality(info.getBitrate(), info.getPacketLossRatio())

                            qualities[it] = quality
                        }
                    }
                }
            }

            if (qualities.isNotEmpty()) {
                eventCallback.accept(
                    RoomEvent.NetworkQualityDownload(
                        qualities
                    )
                )
            }
        } else {
            Logger.info("onPeerConnectionStats no-op")
        }
    }

    /**
     * HIGH asks for the MID layer; every other mode asks for LOW.
     */
    fun toMediaLevel(mode: StreamInfo.StreamMode): SimulcastLayer {
        return if (mode == StreamInfo.StreamMode.HIGH) SimulcastLayer.MID else SimulcastLayer.LOW
    }

    /**
     * Each rendered stream whose preferred layer changed records the new layer. A present stream
     * gets a simulcast-only entry with a null status, so sendSubscriptionUpdate leaves its sink
     * alone; otherwise the session is parked.
     */
    override fun setBitrateInfo(renderedStreamInfos: List<StreamInfo>) {
        val acknowledged = mutableListOf<SubscriptionStream>().also { streams ->
            renderedStreamInfos.forEach { renderedStreamInfo ->
                val preference = toMediaLevel(renderedStreamInfo.mode)
                if (remoteUserRepository.getPreferredLayer(renderedStreamInfo.remoteUserSessionId) != preference) {
                    val msId = remoteUserRepository.getMsId(renderedStreamInfo.remoteUserSessionId)
                    remoteUserRepository.setPreferredLayer(preference, renderedStreamInfo.remoteUserSessionId)

                    if (msId == null || !mediaStreamRepository.hasStream(msId)) {
                        pendingSubscriptionSessions.add(renderedStreamInfo.remoteUserSessionId)
                    } else {
                        streams.add(
                            SubscriptionStream(
                                msid = msId,
                                status = null,
                                simulcast = SimulcastConfigure(
                                    preferredSpatialLayer = preference.value
                                )
                            )
                        )
                    }
                }
            }
        }

        sendSubscriptionUpdate(acknowledged)
    }

    /**
     * The sink is registered under the user's msid. It is attached to the stream now if the stream
     * exists, and otherwise onStreamAdded attaches it; an unknown user is ignored.
     */
    override fun attachVideoSink(remoteSink: VideoSink, userSessionId: String) {
        remoteUserRepository.getMsId(userSessionId)?.let {
            remoteVideoSinks.addSink(it, remoteSink, this)

            if (mediaStreamRepository.hasStream(it)) {
                remoteVideoSinks.getSink(it)?.let { sink -> mediaStreamRepository.addSink(it, sink) }
            }
        }
    }

    /**
     * An empty list sends nothing. Only entries that carry a video status change the enabled state
     * of their sink.
     */
    private fun sendSubscriptionUpdate(modifiedStreams: List<SubscriptionStream>) {
        if (modifiedStreams.isEmpty()) return

        // sync the sink state of every stream that carries a video status
        modifiedStreams.forEach { subscribeStream ->
            subscribeStream.status?.video?.let { state ->
                remoteVideoSinks.setStreamEnabled(state, subscribeStream.msid)
            }
        }

        sendWebSocketMessage(
            MessageSerializer.toJson(
                ReqGroupConfigureSubscription(
                    groupId, sessionId, null,  null, modifiedStreams
                )
            )
        )
    }

    /**
     * Builds the full subscription for a session, meaning both audio and video statuses and its
     * preferred layer; it returns null when the registry has no msId for that session.
     */
    private fun buildSubscriptionStream(acknowledged: String): SubscriptionStream? {
        val preference = remoteUserRepository.getPreferredLayer(acknowledged)
        val status = SubscriptionStatus(
            audio = remoteUserRepository.getAudioSubscribedOrNull(acknowledged),
            video = remoteUserRepository.getVideoSubscribed(acknowledged)
        )

        return remoteUserRepository.getMsId(acknowledged)?.let { msId ->
            SubscriptionStream(
                msid = msId, status = status,
                simulcast = SimulcastConfigure(preferredSpatialLayer = preference.value)
            )
        }
    }

    /**
     * Private connection states of the two peers and of the combined view; RECONNECTING is set
     * only through onReconnecting or the combineStates fallback.
     */
    private enum class ConnectionState {
        NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, RECONNECTING
    }
}
