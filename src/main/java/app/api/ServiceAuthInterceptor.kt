/*
 * Sets a Basic Authorization header from the mutable credential, which is inserted as is with no
 * encoding, plus a fixed service code header; the credential is read on each request.
 */
package app.api

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal class ServiceAuthInterceptor : Interceptor {
    var credential = ""

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder()
                .header("Authorization", "Basic $credential")
                .header("x.hpcnt.service.code", "EPIC")
                .build(),
        )
    }

    companion object
}
