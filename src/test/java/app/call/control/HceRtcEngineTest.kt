package app.call.control

import android.Manifest
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.api.ApiConfig
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import io.hce.rtcengine.CompletionCallback
import io.hce.rtcengine.HceError
import io.hce.rtcengine.HceEventListener
import io.hce.rtcengine.JoinOptions
import io.hce.rtcengine.UserSession
import io.hce.rtcengine.device.DeviceController
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The engine's jobs against local servers: the client API (HTTP), a STOMP peer (TCP) and the MSB
 * websocket answering the group join like a media server; peers negotiate over the WebRTC stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HceRtcEngineTest {
    private lateinit var api: HttpServer
    private lateinit var stomp: ServerSocket
    private val msb = MockWebServer()
    private var structure = "SFU"
    private val sessions = mutableMapOf<String, MutableList<String>>()
    private val apiCalls = CopyOnWriteArrayList<String>()
    private val stompFrames = CopyOnWriteArrayList<String>()
    private val msbRequests = CopyOnWriteArrayList<String>()
    private val events = CopyOnWriteArrayList<String>()

    @Before
    fun start() {
        stomp = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        thread(isDaemon = true) {
            while (!stomp.isClosed) runCatching { stomp.accept() }.getOrNull()?.let { s -> thread(isDaemon = true) { serveStomp(s) } }
        }
        msb.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().withWebSocketUpgrade(MediaServer())
        }
        msb.start()
        api = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        api.createContext("/") { ex ->
            val path = ex.requestURI.path.removePrefix("/client/v1/").split("/")
            apiCalls += "${ex.requestMethod} ${path.joinToString("/")}"
            // A room that is full refuses new sessions.
            val full = ex.requestMethod == "POST" && path.getOrNull(1) == "room-full"
            val data = synchronized(sessions) { if (full) "null" else answer(ex.requestMethod, path) }
            val bytes = (if (full) """{"message":"fulled","code":"ERROR"}""" else """{"data":$data,"code":"SUCCESS"}""").toByteArray()
            ex.sendResponseHeaders(if (full) 400 else 200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        api.start()
        ApiConfig.baseUrl = "http://127.0.0.1:${api.address.port}/client/v1/"
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun stop() {
        HceRtcEngine.dispose()
        ThreadUtils.workerExecutor.submit {}.get()
        api.stop(0)
        stomp.close()
        runCatching { msb.shutdown() }
    }

    /** The client API: users, configs and the room's sessions, kept from the requests. */
    private fun answer(method: String, path: List<String>): String {
        val room = path.getOrNull(1).orEmpty()
        val list = sessions.getOrPut(room) { mutableListOf() }
        fun session(id: String) = """{"id":"$id","userId":"user-$id","sdkVersion":"1.1.0-4"}"""
        return when {
            path[0] == "users" -> """{"userId":"u1","applicationId":"app","channelStructureType":"$structure"}"""
            path[0] == "configs" -> """{"webrtc":{"iceServers":[]},
                "stomp":{"url":{"tls":"tcp://127.0.0.1:${stomp.localPort}","wss":""},"connectHeaders":{"login":"hce","passcode":"pw"}},
                "eventGateway":{"url":"http://127.0.0.1:${api.address.port}/events/","serviceCode":"EPIC","credential":"c"},
                "msb":{"wss":"ws://127.0.0.1:${msb.port}/","username":"hce","password":"pw","authVersion":"1"}}"""
            path[0] != "rooms" -> "{}"
            method == "POST" -> {
                val id = "s${list.size + 1}".also { list += it }
                """{"applicationId":"app","userSession":${session(id)},"room":{"id":"$room","classification":"c",
                "channelStructureType":"$structure","createdAt":0,"userSessions":[${list.joinToString { session(it) }}],
                "call":{"id":"call-$room","channel":"channel-$room","mediaServerGroupId":"g-$room"},"type":"VIDEO"}}"""
            }
            method == "DELETE" -> { list.remove(path[3]); "{}" }
            method == "GET" -> """{"id":"$room","classification":"c","channelStructureType":"$structure","type":"VIDEO",
                "createdAt":0,"userSessions":[${list.joinToString { session(it) }}]}"""
            else -> "{}"
        }
    }

    /** Answers CONNECT and every receipt; records each frame as "COMMAND destination body". */
    private fun serveStomp(socket: Socket) = socket.use {
        val input = socket.getInputStream().buffered()
        while (true) {
            val frame = readFrame(input) ?: break
            val head = frame.substringBefore("\n\n").lines()
            val headers = head.drop(1).associate { it.substringBefore(':') to it.substringAfter(':') }
            stompFrames += "${head[0]} ${headers["destination"].orEmpty()} ${frame.substringAfter("\n\n", "")}"
            val reply = StringBuilder()
            if (head[0] == "CONNECT" || head[0] == "STOMP") reply.append("CONNECTED\nversion:1.1\nheart-beat:0,0\n\n\u0000")
            headers["receipt"]?.let { reply.append("RECEIPT\nreceipt-id:$it\n\n\u0000") }
            socket.getOutputStream().apply { write(reply.toString().toByteArray()); flush() }
        }
    }

    private fun readFrame(input: InputStream): String? {
        val buf = ByteArrayOutputStream()
        while (true) {
            val b = input.read()
            if (b < 0) return null
            if (b == 0) return buf.toString("UTF-8")
            if (buf.size() > 0 || (b != '\n'.code && b != '\r'.code)) buf.write(b)
        }
    }

    /** The media server: answers the publisher's offer and then offers the subscriber a stream. */
    private inner class MediaServer : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val json = JsonParser.parseString(text).asJsonObject
            val request = json["request"]?.asString ?: "auth"
            msbRequests += if (request == "groupConfigureSubscription") "$request ${json["subscription"]}" else request
            if (request == "groupJoin") {
                val group = json["groupId"].asString
                webSocket.send("""{"response":"groupJoin","id":"${json["id"].asString}","status":"success","groupId":"$group",
                    "sdpType":"answer","sessionId":"msb-1","sdp":"v=0 answer","dataChannelSetting":{"maxPacketByte":1024,"maxPacketCountPerSec":10}}""")
                webSocket.send("""{"event":"groupSubscriberOffer","groupId":"$group","sessionId":"msb-1","sdpType":"offer","sdp":"v=0 offer"}""")
            }
        }
    }

    private val roomListener = object : HceEventListener {
        override fun onRemoteUserJoined(userSession: String, userId: String) { events += "joined $userSession $userId" }
        override fun onRemoteUserRemoved(userId: String, reason: HceEventListener.RemovalReason) = Unit
        override fun onMessageReceived(userSession: String, message: String) = Unit
        override fun onError(error: HceError) { events += "error ${error.description}" }
        override fun onLocalStatus(connected: Boolean, message: String) = Unit
        override fun onLatency(latencyMs: Int) = Unit
        override fun onUserSessionsChanged(userSessions: List<UserSession>) { events += "sessions ${userSessions.size}" }
        override fun onConnectionState(state: HceEventListener.ConnectionState) { events += "state $state" }
        override fun onNetworkQuality(quality: HceEventListener.NetworkQuality) = Unit
        override fun onRemoved(reason: HceEventListener.RemovalReason) { events += "removed $reason" }
        override fun onRemoteVolumes(volumes: Map<String, Int>) = Unit
        override fun onPublishResult(success: Boolean, msg: String) = Unit
        override fun onRemoteNetworkQuality(qualities: Map<String, HceEventListener.NetworkQuality>) = Unit
    }

    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out waiting for $what; events $events, media server $msbRequests", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    private fun initialize(token: String = "jwt") {
        val before = events.count { it.startsWith("init") }
        HceRtcEngine.initialize(RuntimeEnvironment.getApplication(), token, object : CompletionCallback {
            override fun onComplete() { events += "initialized" }
            override fun onError(error: HceError) { events += "init error ${error.description}" }
        })
        await("initialization") { events.count { it.startsWith("init") } > before }
    }

    private fun joinGroupRoom() {
        initialize()
        HceRtcEngine.joinRoom("room-1", JoinOptions(), roomListener)
        await("both peers connected") { "state CONNECTED" in events }
    }

    @Test
    fun initializeFetchesUserAndConfigsAndConnectsBothGroupBrokers() {
        initialize()
        assertEquals(listOf("initialized"), events)
        assertTrue(HceRtcEngine.isInitialized)
        assertEquals(listOf("GET users/me", "GET configs"), apiCalls.filter { !it.contains("events") })
        assertTrue(stompFrames.first().startsWith("CONNECT "))
        assertEquals("auth", msbRequests.first())

        // A second initialization is refused.
        initialize()
        assertEquals("init error already initialized", events.last())
    }

    @Test
    fun groupJoinNegotiatesPublisherAndSubscriberWithTheMediaServer() {
        joinGroupRoom()
        assertTrue(events.toString(), "joined s1 user-s1" in events)
        await("subscriber answer") { msbRequests.containsAll(listOf("groupJoin", "groupSubscriberAnswer")) }
        assertTrue(apiCalls.contains("POST rooms/room-1/sessions"))
        await("media server key registered") { apiCalls.contains("PUT rooms/room-1/sessions/s1") }
        assertTrue(stompFrames.any { it.startsWith("SUBSCRIBE channel-room-1") })
    }

    @Test
    fun remoteMediaOfAllParticipantsIsSubscribedAtTheMediaServer() {
        sessions["room-1"] = mutableListOf("s0")
        joinGroupRoom()
        await("participants") { "sessions 1" in events }
        HceRtcEngine.disableRemoteVideoAll()
        HceRtcEngine.enableRemoteAudioAll()
        await("subscriptions") {
            msbRequests.containsAll(listOf(
                """groupConfigureSubscription {"default":null,"batch":{"audio":null,"video":false}}""",
                """groupConfigureSubscription {"default":null,"batch":{"audio":true,"video":null}}"""
            ))
        }
    }

    @Test
    fun localAudioToggleInOneToOneCallTellsThePeer() {
        structure = "P2P"
        initialize()
        HceRtcEngine.joinRoom("room-2", JoinOptions(), roomListener)
        await("joined") { events.any { it.startsWith("joined") } }
        val controller = HceRtcEngine.getMediaController()!!
        controller.enableAudioCapturer(object : DeviceController.AudioCapturerListener {
            override fun onCompleted() { events += "capturer" }
            override fun onError(error: HceError) { events += "capturer error" }
        })
        await("audio capturer") { "capturer" in events }

        HceRtcEngine.enableLocalAudio()
        assertTrue(HceRtcEngine.isLocalAudioEnabledInstance())
        await("unmute sent") { stompFrames.any { it.startsWith("SEND channel-room-2") && it.contains("\"muted\":false") } }
        HceRtcEngine.disableLocalAudio()
        await("mute sent") { stompFrames.any { it.startsWith("SEND channel-room-2") && it.contains("\"muted\":true") } }
        assertTrue(!HceRtcEngine.isLocalAudioEnabledInstance())
    }

    @Test
    fun joinIsRefusedBeforeInitializationForBadIdsAndForAFullRoom() {
        HceRtcEngine.joinRoom("room-1", JoinOptions(), roomListener)
        await("refusal") { events.isNotEmpty() }
        initialize()
        HceRtcEngine.joinRoom("room_1", JoinOptions(), roomListener)
        HceRtcEngine.joinRoom("room-full", JoinOptions(), roomListener)
        await("refusals") { events.size == 4 }
        assertEquals(
            listOf("error not initialized", "initialized", "error room ID is invalid", "error 400 - fulled"),
            events
        )
    }

    @Test
    fun leaveTellsMediaServerAndApiAndReportsRemoval() {
        joinGroupRoom()
        HceRtcEngine.leaveRoom()
        await("removed") { "removed LEAVE" in events }
        await("session deleted") { apiCalls.contains("DELETE rooms/room-1/sessions/s1") }
        await("group leave") { msbRequests.contains("groupLeave") }
        assertTrue(sessions.getValue("room-1").isEmpty())
    }
}
