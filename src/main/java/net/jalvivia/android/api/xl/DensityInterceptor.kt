/*
 * OkHttp interceptor that sets the screen density in an image-format query parameter of GET
 * requests. Both the density and its cap are read through lambdas on every request, so new values
 * apply without rebuilding the client. intercept clamps the density, rewriteRequest chooses which
 * parameter to change, and replaceQueryParam swaps in the token.
 */
package net.jalvivia.android.api.xl

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class DensityInterceptor (
        private val density: () -> Int,
        private val maxDensity: () -> Int
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val max: Int = maxDensity()
        val densityDp: Int = density()
        // The density is clamped to at least 1 and at most max. A density of 4 with a max of 3
        // gives 3, and a density of 0 gives 1.
        val computedDensity: Int =
                when {
                    densityDp < 1 -> 1
                    densityDp > max -> max
                    else -> densityDp
                }
        return chain.proceed(chain.request().rewriteRequest(computedDensity))
    }

    /**
     * Replaces "_xn" in the key's first value with "_x" plus the density, for example "_x3".
     * setQueryParameter drops any other values under that key.
     */
    private fun Request.Builder.replaceQueryParam(url: HttpUrl, key: String, computedDensity: Int) {
            url(
                    url.newBuilder()
                            .setQueryParameter(
                                    key,
                                    url.queryParameterValues(key)
                                            .firstOrNull()
                                            ?.replace("_xn","_x$computedDensity")
                            )
                            .build()
            )
    }

    private fun Request.rewriteRequest(computedDensity: Int): Request {
        val url = url
        // Only GET requests change. When both keys are present, only with_format_picture is
        // rewritten.
        return when {
            method == "GET" && "with_format_picture" in url.queryParameterNames -> {
                newBuilder().apply {
                    replaceQueryParam(url, "with_format_picture", computedDensity)
                }.build()
            }
            method == "GET" && "include" in url.queryParameterNames -> {
                newBuilder().apply {
                    replaceQueryParam(url, "include", computedDensity)
                }.build()
            }
            else -> this
        }
    }

}
