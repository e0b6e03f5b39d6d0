/*
 * Adds a fixed Bearer token, a JSON accept header and an SDK version header to every request;
 * header() replaces any earlier value with the same name.
 */
package app.api

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal class JwtAuthInterceptor(private val jwt: String) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder()
                .header("Authorization", "Bearer $jwt")
                .header("accept", "application/json")
                .header("X-HCE-SDK-VERSION", "1.1.0-4")
                .build(),
        )
    }
}
