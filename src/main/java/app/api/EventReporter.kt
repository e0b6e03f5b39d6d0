package app.api

import a.a.c.n.a.a.g
import a.a.c.t.c
import a.a.c.t.m0.a_2
import a.a.c.v.b
import a.a.c.v.u
import a.a.c.v.y.o
import a.a.c.v.y.y
import io.hce.rtcengine.net.data.ReqEventMessage
import java.io.IOException

internal class EventReporter {

    private val authInterceptor = ServiceAuthInterceptor()
    /**
     * Both endpoints stay empty until setEndpoint runs, so events sent before then post to an
     * empty path.
     */
    private var endpoint = ""
    private var batchEndpoint = ""

    private val api: EventApi = u
        .b()
        .a(
            c.a_2()
                .g(a_2(ApiLogger()).apply { d(a_2.a_3.NONE) })
                .g(authInterceptor)
                .h(),
        )
        .e("https://events.example/")
        .d(a.a.c.v.x.a.a_2.f(g().e().a()))
        .f()
        .g(EventApi::class.java)

    @Throws(IOException::class)
    fun sendEvent(body: ReqEventMessage) {
        api.postEvent(endpoint, body).f()
    }

    fun setCredential(credential: String) {
        // The interceptor reads this on each request, so a new credential applies to requests made
        // after this call.
        authInterceptor.credential = credential
    }

    @Throws(IOException::class)
    fun sendBatch(body: List<ReqEventMessage>) {
        api.postBatch(batchEndpoint, body).f()
    }

    fun setEndpoint(value: String) {
        endpoint = value
        // A trailing slash is not doubled: "x" and "x/" both give "x/batch". An empty value gives
        // "/batch".
        batchEndpoint = if (endpoint.endsWith("/")) endpoint + "batch" else endpoint + "/batch"
    }

    interface EventApi {
        @o
        fun postEvent(@y endpoint: String, @a.a.c.v.y.a_2 body: ReqEventMessage): b<Void>

        @o
        fun postBatch(@y endpoint: String, @a.a.c.v.y.a_2 body: List<ReqEventMessage>): b<Void>
    }
}
