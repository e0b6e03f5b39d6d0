package app.api

import a.a.c.t.c
import a.a.c.t.g
import a.a.c.t.h0
import a.a.c.t.i0
import a.a.c.t.j
import a.a.c.t.m0.a_2
import a.a.c.v.b
import a.a.c.v.u
import a.a.c.v.y.o
import a.a.c.v.y.p
import a.a.c.v.y.s
import a.a.c.v.y.t
import app.call.control.EngineException
import app.crashreport.CallTelemetry
import core.logging.Logger
import io.hce.rtcengine.net.data.ErrorBody
import io.hce.rtcengine.net.data.ReqJoinRoom
import io.hce.rtcengine.net.data.ReqMSBKey
import io.hce.rtcengine.net.data.ResCommon
import io.hce.rtcengine.net.data.ResData
import io.hce.rtcengine.net.data.ResEndpointConfigs
import io.hce.rtcengine.net.data.ResJoinRoom
import io.hce.rtcengine.net.data.ResMe
import io.hce.rtcengine.net.data.ResRoomInfo
import java.io.IOException

internal class RoomClient(
    jwt: String,
    api: RoomApi?,
) {

    /**
     * An injected api skips all of this setup, including the interceptor that reports failures.
     */
    private val api: RoomApi = api ?: run {
        val logger = a_2(ApiLogger()).apply { d(a_2.a_3.NONE) }
        val client = c.a_2()
            .i(JwtAuthInterceptor(jwt))
            .i(logger)
            .g(object : i0 {
                @Throws(IOException::class)
                override fun a(chain: i0.a_2): j {
                    val request = chain.d()
                    val response = chain.c(request)

                    // A failed response is reported but still returned. unwrapData is what turns
                    // it into an exception.
                    if (!response.o()) {
                        Logger.info("request fail")
                        reportFailure(request, response)
                    }

                    return response
                }
            })
            .h()

        u.b()
            .a(client)
            .e(ApiConfig.baseUrl)
            .d(a.a.c.v.x.a.a_2.f(a.a.c.n.a.a.g().e().a()))
            .f()
            .g(RoomApi::class.java)
    }

    fun joinRoom(roomId: String, body: ReqJoinRoom): ResJoinRoom =
        unwrapData(api.joinRoom(roomId, body))

    fun fetchMe(): ResMe =
        unwrapData(api.fetchMe())

    private fun <T> unwrapData(call: b<ResData<T>>): T {
        val response = call.f()
        // Data is returned only when both this check passes and the body code is "SUCCESS".
        // Everything else falls through and ends in EngineException.
        if (response.f()) {
            val body = response.c()
            if (body != null && body.code == "SUCCESS") return body.data
        }
        val error = a.a.c.n.a.a.f().j(response.e()?.d(), ErrorBody::class.java)
        // A null error message becomes an empty string.
        throw EngineException(response.d(), error.code, error.message ?: "")
    }

    @Suppress("SwallowedException", "PrintStackTrace", "InstanceOfCheck")
    private fun extractUrl(request: g): String = try {
        val url = request.javaClass.getMethod("url").invoke(request)
        (url as h0).toString()
    } catch (e: Exception) {
        // Fall back to cutting the URL out of the request's string form.
        var urlString = request.toString()
        if (urlString.contains("url=")) {
            val startPos = urlString.indexOf("url=") + "url=".length
            urlString = urlString.substring(startPos)
        }

        if (urlString.contains(", tags=")) {
            val endPos = urlString.indexOf(", tags=")
            urlString = urlString.substring(0, endPos)
        }
        urlString
    }

    @Suppress("PrintStackTrace")
    private fun reportFailure(request: g, response: j) {
        // A failure while reporting is only logged, so the interceptor still returns the response.
        try {
            val urlString = extractUrl(request)
            val body = response.f0(Long.MAX_VALUE).b()

            val params = HashMap<String, String>()
            params.putAll(CallTelemetry.eventParams(CallTelemetry.EventType.DEV_ERROR))
            params.putAll(
                CallTelemetry.errorParams(
                    category = "HTTP_ERROR",
                    code = "${response.g() + 8000}",
                    from = "client_api",
                    sessionId = "none",
                    tag = "${request.h()} $urlString",
                    message = body,
                )
            )
            Logger.event(params)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    fun heartbeat(roomId: String, sessionId: String) {
        // The result is discarded, but unwrapData still throws when the call did not succeed.
        unwrapData(api.heartbeat(roomId, sessionId))
    }

    fun updateSession(roomId: String, sessionId: String, body: ReqMSBKey) {
        unwrapData(api.updateSession(roomId, sessionId, body))
    }

    fun fetchConfigs(fields: String? = null) =
        unwrapData(api.fetchConfigs(fields))

    fun leaveSession(roomId: String, sessionId: String) {
        unwrapData(api.leaveSession(roomId, sessionId))
    }

    fun getRoomInfo(roomId: String): ResRoomInfo =
        unwrapData(api.getRoomInfo(roomId))

    interface RoomApi {
        @o("rooms/{roomId}/sessions")
        fun joinRoom(
            @s("roomId") roomId: String,
            @a.a.c.v.y.a_2 body: ReqJoinRoom,
        ): b<ResData<ResJoinRoom>>

        @a.a.c.v.y.f("users/me")
        fun fetchMe(): b<ResData<ResMe>>

        @p("rooms/{roomId}/sessions/{sessionId}/heartbeat")
        fun heartbeat(
            @s("roomId") roomId: String,
            @s("sessionId") sessionId: String,
        ): b<ResData<ResCommon>>

        @p("rooms/{roomId}/sessions/{sessionId}")
        fun updateSession(
            @s("roomId") roomId: String,
            @s("sessionId") sessionId: String,
            @a.a.c.v.y.a_2 body: ReqMSBKey,
        ): b<ResData<ResCommon>>

        @a.a.c.v.y.f("configs")
        fun fetchConfigs(
            @t("fields") fields: String?,
        ): b<ResData<ResEndpointConfigs>>

        @a.a.c.v.y.b("rooms/{roomId}/sessions/{sessionId}")
        fun leaveSession(
            @s("roomId") roomId: String,
            @s("sessionId") sessionId: String,
        ): b<ResData<ResCommon>>

        @a.a.c.v.y.f("rooms/{roomId}")
        fun getRoomInfo(
            @s("roomId") roomId: String,
        ): b<ResData<ResRoomInfo>>
    }
}
