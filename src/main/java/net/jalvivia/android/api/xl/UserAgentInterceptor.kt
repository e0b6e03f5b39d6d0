/*
 * OkHttp interceptor that sets the User-agent header on every request to the builder's output for
 * a fixed product and version. header() replaces any existing value.
 */
package net.jalvivia.android.api.xl

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val builder: UserAgentBuilder) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        requestBuilder.header("User-agent", builder.build("Retrofit", "2.3.0"))
        return chain.proceed(requestBuilder.build())
    }

}
