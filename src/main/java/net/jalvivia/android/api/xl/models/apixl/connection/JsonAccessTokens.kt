package net.jalvivia.android.api.xl.models.apixl.connection

import com.squareup.moshi.Json

/**
 * OAuth tokens of the auth host.
 */
data class JsonAccessTokens(
    @Json(name = "access_token") val accessToken: String? = null,
    @Json(name = "token_type") val tokenType: String = "bearer",
    @Json(name = "refresh_token") val refreshToken: String? = null,
    @Json(name = "expires_in") val expiresIn: Long? = null
)
