/*
 * Sets fixed Accept and Content-Type headers on every request, plus an Accept-Language taken from
 * the device's default locale. Values already present under those names are replaced.
 */
package net.jalvivia.android.api.xl

import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

/**
 * OkHttp client interceptor for custom headers.
 */
class DefaultHeadersInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val modifiedRequest = chain.request().newBuilder().run {
            header("Accept", "application/vnd.meetic.v1+json")
            header("Content-Type", "application/x-www-form-urlencoded")
            // Locale.toString() yields forms like "fr_FR", with an underscore.
            header("Accept-Language", Locale.getDefault().toString())
            build()
        }
        return chain.proceed(modifiedRequest)
    }
}
