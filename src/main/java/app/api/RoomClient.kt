/*
 * Wraps the room REST API, where each public method runs a Retrofit call synchronously and
 * unwrapData returns the payload or throws EngineException. Unless an api is injected, the client
 * adds the JWT headers, then logging, then an interceptor that reports each non-2xx response to
 * telemetry before passing it on unchanged.
 */
package app.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import app.call.control.EngineException
import app.crashreport.CallTelemetry
import app.call.log.Logger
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

class RoomClient(
    jwt: String,
    api: RoomApi?,
) {

    /**
     * An injected RoomApi skips all of this, including the JWT header and failure reporting;
     * otherwise ApiConfig.baseUrl is read once here, so later changes to it do not reach this
     * instance.
     */
    private val api: RoomApi = api ?: run {
        val logger = HttpLoggingInterceptor(ApiLogger()).apply { level = HttpLoggingInterceptor.Level.NONE }
        // Interceptors run in the order added, so the logger and the failure reporter both see the
        // request after the Bearer header is set.
        val client = OkHttpClient.Builder()
            .addInterceptor(JwtAuthInterceptor(jwt))
            .addInterceptor(logger)
            .addInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()
                    val response = chain.proceed(request)

                    // Non-2xx responses are reported but still returned, so unwrapData sees them
                    // and throws as usual.
                    if (!response.isSuccessful) {
                        Logger.info("request fail")
                        reportFailure(request, response)
                    }

                    return response
                }
            })
            .build()

        Retrofit.Builder()
            .client(client)
            .baseUrl(ApiConfig.baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .build()
            .create(RoomApi::class.java)
    }

    fun joinRoom(roomId: String, body: ReqJoinRoom): ResJoinRoom =
        unwrapData(api.joinRoom(roomId, body))

    fun fetchMe(): ResMe =
        unwrapData(api.fetchMe())

    /**
     * execute() blocks and throws IOException on transport failure. Success needs a 2xx status, a
     * non-null body and code "SUCCESS"; a 200 reply with another code still throws, with status
     * 200.
     */
    private fun <T> unwrapData(call: Call<ResData<T>>): T {
        val response = call.execute()
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null && body.code == "SUCCESS") return body.data
        }
        val error = Gson().fromJson(response.errorBody()?.string(), ErrorBody::class.java)
        val body = response.body()
        // Without an error body the codes come from the body, else empty strings.
        throw EngineException(response.code(), error?.code ?: body?.code ?: "", error?.message ?: body?.message ?: "")
    }

    @Suppress("SwallowedException", "PrintStackTrace", "InstanceOfCheck")
    private fun extractUrl(request: Request): String = try {
        val url = request.javaClass.getMethod("url").invoke(request)
        (url as HttpUrl).toString()
    } catch (e: Exception) {
        // Fall back to cutting the URL out of the request's string form.
        var urlString = request.toString()
        // Example: "Request{method=GET, url=X, tags={}}" becomes "X, tags={}}" here and "X" below;
        // a string with neither marker is returned whole.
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
    private fun reportFailure(request: Request, response: Response) {
        try {
            val urlString = extractUrl(request)
            // peekBody copies the body without consuming it, so unwrapData can still read the
            // error body afterwards; Long.MAX_VALUE sets no limit on the copy.
            val body = response.peekBody(Long.MAX_VALUE).string()

            val params = HashMap<String, String>()
            params.putAll(CallTelemetry.eventParams(CallTelemetry.EventType.DEV_ERROR))
            // The status is offset by 8000 in errorCode, so a 404 is reported as "8404".
            params.putAll(
                CallTelemetry.errorParams(
                    errorName = "HTTP_ERROR",
                    errorCode = "${response.code + 8000}",
                    errorType = "client_api",
                    errorLevel = "none",
                    errorKind = "${request.method} $urlString",
                    errorDetail = body,
                )
            )
            Logger.event(params)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * heartbeat, updateSession and leaveSession discard the payload and call unwrapData only so
     * that a non-SUCCESS reply throws.
     */
    fun heartbeat(roomId: String, sessionId: String) {
        unwrapData(api.heartbeat(roomId, sessionId))
    }

    fun updateSession(roomId: String, sessionId: String, body: ReqMSBKey) {
        unwrapData(api.updateSession(roomId, sessionId, body))
    }

    /**
     * Retrofit leaves a null fields out of the query string; the return type is inferred as
     * ResEndpointConfigs.
     */
    fun fetchConfigs(fields: String? = null) =
        unwrapData(api.fetchConfigs(fields))

    fun leaveSession(roomId: String, sessionId: String) {
        unwrapData(api.leaveSession(roomId, sessionId))
    }

    fun getRoomInfo(roomId: String): ResRoomInfo =
        unwrapData(api.getRoomInfo(roomId))

    /**
     * Paths are relative and resolve against the base URL, which Retrofit requires to end with a
     * slash.
     */
    interface RoomApi {
        @POST("rooms/{roomId}/sessions")
        fun joinRoom(
            @Path("roomId") roomId: String,
            @Body body: ReqJoinRoom,
        ): Call<ResData<ResJoinRoom>>

        @GET("users/me")
        fun fetchMe(): Call<ResData<ResMe>>

        @PUT("rooms/{roomId}/sessions/{sessionId}/heartbeat")
        fun heartbeat(
            @Path("roomId") roomId: String,
            @Path("sessionId") sessionId: String,
        ): Call<ResData<ResCommon>>

        @PUT("rooms/{roomId}/sessions/{sessionId}")
        fun updateSession(
            @Path("roomId") roomId: String,
            @Path("sessionId") sessionId: String,
            @Body body: ReqMSBKey,
        ): Call<ResData<ResCommon>>

        @GET("configs")
        fun fetchConfigs(
            @Query("fields") fields: String?,
        ): Call<ResData<ResEndpointConfigs>>

        @DELETE("rooms/{roomId}/sessions/{sessionId}")
        fun leaveSession(
            @Path("roomId") roomId: String,
            @Path("sessionId") sessionId: String,
        ): Call<ResData<ResCommon>>

        @GET("rooms/{roomId}")
        fun getRoomInfo(
            @Path("roomId") roomId: String,
        ): Call<ResData<ResRoomInfo>>
    }
}
