/*
 * Each test runs RoomClient or EventReporter against an in-process HttpServer. Its one handler
 * records every request into seen as the method, path, Authorization header and service-code
 * header, then answers from a fixed table keyed by path. ApiConfig.baseUrl points at that server
 * before each test, so RoomClient calls land there. The tests then check both the parsed result or
 * the EngineException fields and the exact recorded request.
 */
package app.api

import app.call.control.EngineException
import com.sun.net.httpserver.HttpServer
import io.hce.rtcengine.net.data.ReqEventMessage
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test

/** The engine's REST client and event reporter against a local HTTP server. */
class RoomClientTest {
    private lateinit var server: HttpServer
    private val seen = mutableListOf<String>()

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, which is read back through server.address.port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            seen += "${ex.requestMethod} ${ex.requestURI.path} ${ex.requestHeaders.getFirst("Authorization")} ${ex.requestHeaders.getFirst("x.hpcnt.service.code")}"
            // r2 answers 404 with an empty body, and configs answers 200 with code ERROR. Together
            // they cover a failure with no error JSON and a failure hidden inside a success
            // status.
            val (status, body) = when (ex.requestURI.path) {
                "/client/v1/users/me" -> 200 to """{"data":{"userId":"u1","applicationId":"app","channelStructureType":"SFU"},"code":"SUCCESS"}"""
                "/client/v1/rooms/r1" -> 404 to """{"message":"no room","code":"NO_RESOURCE"}"""
                "/client/v1/rooms/r2" -> 404 to ""
                "/client/v1/configs" -> 200 to """{"message":"busy","code":"ERROR"}"""
                else -> 200 to "{}"
            }
            val bytes = body.toByteArray()
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        ApiConfig.baseUrl = "http://127.0.0.1:${server.address.port}/client/v1/"
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun fetchMeUnwrapsDataAndSendsTheToken() {
        val me = RoomClient("jwt-1", null).fetchMe()
        assertEquals("SFU", me.channelStructureType)
        // The trailing null is the absent service-code header, and single() proves exactly one
        // request was made.
        assertEquals("GET /client/v1/users/me Bearer jwt-1 null", seen.single())
    }

    @Test
    fun failedCallThrowsWithHttpAndBodyCodes() {
        try {
            RoomClient("jwt-1", null).getRoomInfo("r1")
            fail()
        } catch (e: EngineException) {
            assertEquals(404, e.code)
            assertEquals("NO_RESOURCE", e.errorCode)
            assertEquals("no room", e.error)
        }
    }

    @Test
    fun emptyErrorBodyOrErrorCodeInASuccessThrowsEngineException() {
        try {
            RoomClient("jwt-1", null).getRoomInfo("r2")
            fail()
        } catch (e: EngineException) {
            assertEquals(404, e.code)
        }
        try {
            RoomClient("jwt-1", null).fetchConfigs()
            fail()
        } catch (e: EngineException) {
            // A 200 response whose body code is ERROR still throws; the exception keeps the HTTP
            // status plus the body's code and message.
            assertEquals("200 ERROR busy", "${e.code} ${e.errorCode} ${e.error}")
        }
    }

    @Test
    fun eventsGoToEndpointAndBatchWithServiceAuth() {
        val reporter = EventReporter()
        reporter.setCredential("abc")
        reporter.setEndpoint("http://127.0.0.1:${server.address.port}/events/")
        reporter.sendBatch(emptyList<ReqEventMessage>())
        // The reporter appends batch to its endpoint and sends Basic auth with service code EPIC,
        // even for an empty list.
        assertEquals("POST /events/batch Basic abc EPIC", seen.single())
    }
}
