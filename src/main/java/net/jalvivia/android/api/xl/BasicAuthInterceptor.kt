/*
 * Adds an HTTP Basic Authorization header to requests that do not already carry one. The client id
 * and secret are joined as "id:secret", passed through the injected CredentialEncoder, and the
 * result is prefixed with "Basic ".
 */
package net.jalvivia.android.api.xl

import net.jalvivia.android.api.xl.auth.AuthArguments
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class BasicAuthInterceptor(private val arguments: AuthArguments, private val encoder: CredentialEncoder) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().addAuthorization())

    /**
     * Encodes the credentials of the Basic Authorization header.
     */
    interface CredentialEncoder {
        fun encode(credentials: String): String
    }

    private fun Request.addAuthorization(): Request =
        when {
            // A header set earlier in the chain is kept, so this interceptor never overrides
            // another Authorization value.
            header("Authorization") != null -> this
            else ->
                newBuilder().run {
                    header("Authorization", "Basic ${encodedCredentials()}")
                    build()
                }
        }

    private fun encodedCredentials(): String =
        encoder.encode(String.format("%s:%s", arguments.clientId(), arguments.clientSecret()))
}
