// Calling SDK's servers stand-in: the client REST API (rooms, sessions, users, configs, events) and the MSB websocket.
package net.jalvivia.stubs.hce

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack

/**
 * Rooms hold their sessions (participants) as the join requests made them; the bearer token names the user.
 * [stompUrl] is the broker that configs hand out. Every request is logged ("GET users/me", MSB "groupJoin").
 */
class HceServerStandIn(private val stompUrl: String) : Closeable {
    /** The account's channel structure: SFU (group rooms over the MSB) or P2P (1:1 calls over STOMP). */
    @Volatile var channelStructureType = "SFU"
    /** Sessions a room takes; a join beyond it is refused. */
    @Volatile var capacity = 4
    val rooms = mutableMapOf<String, MutableList<JsonObject>>()
    val apiCalls = CopyOnWriteArrayList<String>()
    val msbRequests = CopyOnWriteArrayList<String>()
    /** Telemetry events posted to the event gateway, one object each (a batch adds each of its items). */
    val events = CopyOnWriteArrayList<JsonObject>()
    /** MSB groups: group id to the media server session ids in it. */
    val groups = mutableMapOf<String, MutableSet<String>>()
    /** The media server's side of each MSB session: its publisher's and subscriber's peer connections. */
    private val peers = mutableMapOf<String, Peers>()
    /** Published streams by group, by msid: the sessions' tracks as their offers carried them. */
    private val streams = mutableMapOf<String, MutableMap<String, MediaStream>>()
    /** Audio levels (-dBov: 0 loudest, 127 silence) of the streams whose participant speaks. */
    private val levels = java.util.concurrent.ConcurrentHashMap<String, Int>()
    private val levelTimer = java.util.Timer(true).apply { schedule(kotlin.concurrent.timerTask { sendAudioLevels() }, 100, 100) }
    private var nextSession = 0
    private val api = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val msb = MockWebServer()

    init {
        api.createContext("/") { ex -> ex.use { serve(it) } }
        api.start()
        msb.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().withWebSocketUpgrade(MediaServer())
        }
        msb.start()
    }

    val apiUrl get() = "http://127.0.0.1:${api.address.port}/client/v1/"

    /** Adds a participant who joined before the test's user. */
    fun seed(room: String, userId: String) = synchronized(rooms) { add(room, userId, JsonObject()) }

    /**
     * Adds a participant who joined before the test's user and publishes audio and video to the room's media
     * group as "ms-[userId]", speaking at [level] (-dBov). Returns the stream, whose video track carries frames.
     */
    fun publish(room: String, userId: String, level: Int): MediaStream {
        val msId = "ms-$userId"
        synchronized(rooms) { add(room, userId, JsonParser.parseString("""{"msIds":[{"key":"default","value":"$msId"}]}""").asJsonObject) }
        levels[msId] = level
        return MediaStream(msId).apply {
            addTrack(AudioTrack("$msId-audio"))
            addTrack(VideoTrack("$msId-video"))
            synchronized(groups) { streams.getOrPut("g-$room") { mutableMapOf() }[msId] = this }
        }
    }

    /** The media server loses the transport of every subscriber of the room's group (its side closes). */
    fun dropSubscribers(room: String) = synchronized(groups) {
        groups["g-$room"].orEmpty().forEach { peers[it]?.subscriber?.close() }
    }

    override fun close() {
        levelTimer.cancel()
        api.stop(0)
        runCatching { msb.shutdown() }
    }

    private fun add(room: String, userId: String, request: JsonObject): JsonObject {
        val session = JsonObject().apply {
            addProperty("id", "s${++nextSession}")
            addProperty("userId", userId)
            addProperty("sdkVersion", "1.1.0-4")
            request["msIds"]?.let { add("msIds", it) }
        }
        rooms.getOrPut(room) { mutableListOf() } += session
        return session
    }

    private fun serve(ex: HttpExchange) {
        val path = ex.requestURI.path.removePrefix("/client/v1/").removePrefix("/").split("/")
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        apiCalls += "${ex.requestMethod} ${path.joinToString("/")}"
        if (path[0] == "events") {
            JsonParser.parseString(body).let { if (it.isJsonArray) it.asJsonArray.forEach { e -> events += e.asJsonObject } else events += it.asJsonObject }
            return reply(ex, 200, "{}")
        }
        val user = ex.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer ")
        val request = if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject
        // A heartbeat of a session its room no longer holds (the user was removed) is refused.
        if (path.getOrNull(4) == "heartbeat" && synchronized(rooms) { rooms[path[1]].orEmpty().none { it["id"].asString == path[3] } }) {
            return reply(ex, 400, """{"message":"no session ${path[3]}","code":"KICKED"}""")
        }
        val data = synchronized(rooms) { answer(ex.requestMethod, path, user, request) }
            ?: return reply(ex, 400, """{"message":"fulled","code":"ERROR"}""")
        reply(ex, 200, """{"data":$data,"code":"SUCCESS"}""")
    }

    private fun reply(ex: HttpExchange, status: Int, text: String) {
        val bytes = text.toByteArray()
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    /** The data of an answer, or null when the room is full. */
    private fun answer(method: String, path: List<String>, user: String, request: JsonObject): String? {
        val room = path.getOrNull(1).orEmpty()
        val list = rooms.getOrPut(room) { mutableListOf() }
        fun roomJson() = """{"id":"$room","classification":"c","channelStructureType":"$channelStructureType",
            "createdAt":0,"userSessions":${JsonArray().apply { list.forEach(::add) }},
            "call":{"id":"call-$room","channel":"/topic/call-$room","mediaServerGroupId":"g-$room"},"type":"VIDEO"}"""
        return when {
            path[0] == "users" -> """{"userId":"$user","applicationId":"app","channelStructureType":"$channelStructureType"}"""
            path[0] == "configs" -> """{"webrtc":{"iceServers":[]},
                "stomp":{"url":{"tls":"$stompUrl","wss":""},"connectHeaders":{"login":"hce","passcode":"pw"}},
                "eventGateway":{"url":"http://127.0.0.1:${api.address.port}/events/","serviceCode":"EPIC","credential":"c"},
                "msb":{"wss":"ws://127.0.0.1:${msb.port}/","username":"hce","password":"pw","authVersion":"1"}}"""
            path[0] != "rooms" -> "{}"
            method == "POST" -> if (list.size >= capacity) null else
                """{"applicationId":"app","userSession":${add(room, user, request)},"room":${roomJson()}}"""
            method == "DELETE" -> { list.removeIf { it["id"].asString == path[3] }; "{}" }
            method == "PUT" && path.size == 4 -> {
                list.find { it["id"].asString == path[3] }?.run {
                    add("mediaServerSessionId", request["mediaServerSessionId"])
                    request["msIds"]?.let { add("msIds", it) }
                }; "{}"
            }
            method == "GET" -> roomJson()
            else -> "{}"
        }
    }

    /** Every 100 ms each subscriber's "event" channel gets the group's streams' audio levels (silence unless set). */
    private fun sendAudioLevels() = synchronized(groups) {
        groups.forEach { (group, members) ->
            val levelsJson = JsonArray().apply {
                streams[group].orEmpty().keys.forEach { msId ->
                    add(JsonObject().apply { addProperty("msid", msId); addProperty("audioLevel", levels[msId] ?: 127) })
                }
            }
            val text = """{"event":"audioLevel","groupId":"$group","streams":$levelsJson}"""
            members.forEach { peers[it]?.events?.send(DataChannel.Buffer(java.nio.ByteBuffer.wrap(text.toByteArray()), false)) }
        }
    }

    /** The media server's peer connections of one MSB session; the publisher's received streams join the group. */
    private inner class Peers(val group: String) {
        var events: DataChannel? = null
        val publisher = PeerConnection(object : MediaServerObserver() {
            override fun onAddTrack(receiver: RtpReceiver, mediaStreams: Array<out MediaStream>) = synchronized(groups) {
                mediaStreams.forEach { stream ->
                    val kept = streams.getOrPut(group) { mutableMapOf() }.getOrPut(stream.id) { MediaStream(stream.id) }
                    (receiver.track() as? AudioTrack)?.let(kept::addTrack)
                    (receiver.track() as? VideoTrack)?.let(kept::addTrack)
                }
            }
        })
        val subscriber = PeerConnection(object : MediaServerObserver() {})
    }

    private open class MediaServerObserver : PeerConnection.Observer {
        override fun onSignalingChange(newState: PeerConnection.SignalingState) = Unit
        override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) = Unit
        override fun onIceConnectionReceivingChange(receiving: Boolean) = Unit
        override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState) = Unit
        override fun onIceCandidate(candidate: IceCandidate) = Unit
        override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>) = Unit
        override fun onAddStream(stream: MediaStream) = Unit
        override fun onRemoveStream(stream: MediaStream) = Unit
        override fun onDataChannel(dataChannel: DataChannel) = Unit
        override fun onRenegotiationNeeded() = Unit
    }

    /** Runs [then] with the local description once set: an answer to [offer], or an offer when none is given. */
    private fun PeerConnection.describe(offer: String?, then: (String) -> Unit) {
        val created = object : SdpResult() {
            override fun onCreateSuccess(sdp: SessionDescription) = setLocalDescription(object : SdpResult() {
                override fun onSetSuccess() = then(sdp.description)
            }, sdp)
        }
        if (offer == null) createOffer(created, null)
        else setRemoteDescription(object : SdpResult() {
            override fun onSetSuccess() = createAnswer(created, null)
        }, SessionDescription(SessionDescription.Type.OFFER, offer))
    }

    private open class SdpResult : SdpObserver {
        override fun onCreateSuccess(sdp: SessionDescription) = Unit
        override fun onSetSuccess() = Unit
        override fun onCreateFailure(error: String) = Unit
        override fun onSetFailure(error: String) = Unit
    }

    /**
     * The media server: answers the publisher's offer on its own peer connection, then offers the subscriber
     * the group's other streams and an "event" data channel, and takes the subscriber's answer.
     */
    private inner class MediaServer : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val json = JsonParser.parseString(text).asJsonObject
            val request = json["request"]?.asString ?: "auth"
            msbRequests += if (request == "groupConfigureSubscription") "$request ${json["subscription"]}" else request
            val group = json["groupId"]?.asString ?: return
            synchronized(groups) {
                val members = groups.getOrPut(group) { mutableSetOf() }
                when (request) {
                    "groupJoin" -> {
                        val session = "msb-${members.size + 1}".also { members += it }
                        val media = Peers(group).also { peers[session] = it }
                        media.publisher.describe(json["sdp"].asString) { answer ->
                            webSocket.send(JsonObject().apply {
                                addProperty("response", "groupJoin"); addProperty("id", json["id"].asString); addProperty("status", "success")
                                addProperty("groupId", group); addProperty("sdpType", "answer"); addProperty("sessionId", session); addProperty("sdp", answer)
                                add("dataChannelSetting", JsonParser.parseString("""{"maxPacketByte":1024,"maxPacketCountPerSec":10}"""))
                            }.toString())
                            synchronized(groups) {
                                val own = media.publisher.remoteDescription.description
                                streams[group].orEmpty().values.filter { !own.contains("a=msid:${it.id} ") }.forEach { stream ->
                                    (stream.audioTracks + stream.videoTracks).forEach { media.subscriber.addTrack(it, listOf(stream.id)) }
                                }
                                media.events = media.subscriber.createDataChannel("event", DataChannel.Init())
                            }
                            media.subscriber.describe(null) { offer ->
                                webSocket.send(JsonObject().apply {
                                    addProperty("event", "groupSubscriberOffer"); addProperty("groupId", group); addProperty("sessionId", session)
                                    addProperty("sdpType", "offer"); addProperty("sdp", offer)
                                }.toString())
                            }
                        }
                    }
                    "groupSubscriberAnswer" -> peers[json["sessionId"]?.asString]?.subscriber
                        ?.setRemoteDescription(SdpResult(), SessionDescription(SessionDescription.Type.ANSWER, json["sdp"].asString))
                    "groupLeave" -> json["sessionId"]?.asString?.let { session ->
                        members -= session
                        peers.remove(session)?.run { publisher.close(); subscriber.close() }
                    }
                }
            }
        }
    }
}
