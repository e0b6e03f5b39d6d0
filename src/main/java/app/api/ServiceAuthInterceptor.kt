package app.api

import okhttp3.Interceptor as i0
import okhttp3.Response as j
import java.io.IOException

internal class ServiceAuthInterceptor : i0 {
    /**
     * This is read on every request. Until it is set, the header is "Basic " with nothing after
     * it.
     */
    var credential = ""

    @Throws(IOException::class)
    override fun intercept(chain: i0.Chain): j {
        return chain.proceed(
            chain.request().newBuilder()
                .header("Authorization", "Basic $credential")
                .header("x.hpcnt.service.code", "EPIC")
                .build(),
        )
    }

    companion object
}
