/*
 * Adds an Authorization header to every outgoing OkHttp request, built from the tokens the
 * Authorization dependency supplies. Each request is first sent with the current token. On a 401
 * that response is closed and the request is sent once more, this time with a header built after
 * asking for a refreshed token. Requests that need no user token are found by matching their
 * method and encoded path against a fixed list. The result is passed to the token provider as a
 * flag, and the header is still added. A missing token is rethrown as an IOException, so it
 * reaches callers as an I/O failure of the call.
 */
package net.jalvivia.android.api.xl

import net.jalvivia.android.api.xl.interfaces.Authorization
import net.jalvivia.android.api.xl.models.apixl.connection.JsonAccessTokens
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.Locale

/**
 * An [Interceptor] that will prepare and add Authorization header to a request. If a 401 Unauthorized response
 * is received, it will try one more time with a refreshed access token.
 */
class AuthorizationInterceptor(
    private val authorization: Authorization
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val response = chain.proceed(originalRequest.withAuthorization())
        // Only one retry is made: if the second attempt also returns 401, that response goes back
        // to the caller unchanged.
        return if (response.code != 401) response else {
            // The first response must be closed to release its connection before the chain is
            // asked to proceed again.
            response.close()
            chain.proceed(originalRequest.withAuthorization(true))
        }
    }

    /**
     * A data class, so contains() compares method and path by value.
     */
    private data class RequestDefinition(val method: String, val path: String)

    /**
     * Matching is exact on method and encoded path, with no query string. "GET /geo/cities?q=x"
     * matches, but "/geo/cities/" with a trailing slash or "GET /accounts" does not.
     */
    private val noAuthDefinitions: List<RequestDefinition> = listOf(
        RequestDefinition(
            method = "POST",
            path = "/accounts"
        ),
        RequestDefinition(
            method = "POST",
            path = "/accounts/password_recovery"
        ),
        RequestDefinition(
            method = "POST",
            path = "/accounts/validations"
        ),
        RequestDefinition(
            method = "GET",
            path = "/configurations"
        ),
        RequestDefinition(
            method = "GET",
            path = "/customer_care/faq_link"
        ),
        RequestDefinition(
            method = "GET",
            path = "/geo/cities"
        ),
        RequestDefinition(
            method = "GET",
            path = "/geo/countries"
        ),
        RequestDefinition(
            method = "GET",
            path = "/geo/places"
        ),
        RequestDefinition(
            method = "GET",
            path = "/geo/regions"
        ),
        RequestDefinition(
            method = "GET",
            path = "/tracking/marketing_code"
        )
    )

    private fun Request.withAuthorization(tryRefresh: Boolean = false): Request =
        newBuilder().run {
            header(name = "Authorization", value = buildAuthorizationHeader(this@withAuthorization, tryRefresh))
            build()
        }

    private fun buildAuthorizationHeader(
        request: Request,
        tryRefresh: Boolean
    ): String {
        return try {
            val isNoAuth =
                noAuthDefinitions.contains(
                    RequestDefinition(
                        method = request.method,
                        path = request.url.encodedPath
                    )
                )
            // tryRefresh is true only on the retry after a 401; isNoAuth tells the provider that
            // this endpoint accepts a request without a user token.
            val tokens: JsonAccessTokens = authorization.accessTokens(tryRefresh, isNoAuth)
            // The first letter of the token type is capitalised, so type "bearer" with token "abc"
            // gives the header value "Bearer abc".
            val tokenType = tokens.tokenType
            "${tokenType.substring(0, 1).uppercase(Locale.ROOT)}${tokenType.substring(1)} ${tokens.accessToken}"
        } catch (cause: Authorization.NoTokenAvailable) {
            throw IOException("can not get authorization token", cause)
        }
    }
}
