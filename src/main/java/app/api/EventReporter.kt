/*
 * Posts event messages, one at a time or as a list, to URLs set at runtime, with a Basic
 * credential added to each request by the shared ServiceAuthInterceptor. setEndpoint and
 * setCredential should run before sending, since both start out empty.
 */
package app.api

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import io.hce.rtcengine.net.data.ReqEventMessage
import java.io.IOException

internal class EventReporter {

    /**
     * Kept as a field so setCredential can change the header of the already built client; the
     * credential is read again on each request.
     */
    private val authInterceptor = ServiceAuthInterceptor()
    private var endpoint = ""
    private var batchEndpoint = ""

    private val api: EventApi = Retrofit
        .Builder()
        .client(
            OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor(ApiLogger()).apply { level = HttpLoggingInterceptor.Level.NONE })
                .addInterceptor(authInterceptor)
                .build(),
        )
        .baseUrl("https://events.example/")
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
        .build()
        .create(EventApi::class.java)

    @Throws(IOException::class)
    fun sendEvent(body: ReqEventMessage) {
        // execute() blocks the caller and the Response is dropped, so HTTP error statuses return
        // normally and only I/O failures throw.
        api.postEvent(endpoint, body).execute()
    }

    fun setCredential(credential: String) {
        authInterceptor.credential = credential
    }

    @Throws(IOException::class)
    fun sendBatch(body: List<ReqEventMessage>) {
        api.postBatch(batchEndpoint, body).execute()
    }

    fun setEndpoint(value: String) {
        endpoint = value
        // Example: "v2/events" becomes "v2/events/batch", and "v2/events/" gives the same without
        // a doubled slash.
        batchEndpoint = if (endpoint.endsWith("/")) endpoint + "batch" else endpoint + "/batch"
    }

    interface EventApi {
        @POST
        fun postEvent(@Url endpoint: String, @Body body: ReqEventMessage): Call<Void>

        @POST
        fun postBatch(@Url endpoint: String, @Body body: List<ReqEventMessage>): Call<Void>
    }
}
