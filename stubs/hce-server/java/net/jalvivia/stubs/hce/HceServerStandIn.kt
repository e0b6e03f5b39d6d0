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

    override fun close() {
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
                list.find { it["id"].asString == path[3] }?.add("mediaServerSessionId", request["mediaServerSessionId"]); "{}"
            }
            method == "GET" -> roomJson()
            else -> "{}"
        }
    }

    /** The media server: answers the publisher's offer, then offers the subscriber the group's streams. */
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
                        webSocket.send("""{"response":"groupJoin","id":"${json["id"].asString}","status":"success","groupId":"$group",
                            "sdpType":"answer","sessionId":"$session","sdp":"v=0 answer","dataChannelSetting":{"maxPacketByte":1024,"maxPacketCountPerSec":10}}""")
                        webSocket.send("""{"event":"groupSubscriberOffer","groupId":"$group","sessionId":"$session","sdpType":"offer","sdp":"v=0 offer"}""")
                    }
                    "groupLeave" -> json["sessionId"]?.asString?.let { members -= it }
                }
            }
        }
    }
}
