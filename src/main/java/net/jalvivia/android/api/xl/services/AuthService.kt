/*
 * Every call declares XlException and wraps its result in ApiResponse; sign-in and renewal yield
 * JsonAccessTokens.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.connection.JsonAccessTokens

/**
 * The auth host: signs a member in and out and renews the tokens.
 */
interface AuthService {

    @Throws(XlException::class)
    fun login(email: String, password: String, otp: String?): ApiResponse<JsonAccessTokens>

    /**
     * Signs in from enc rather than from an email and password.
     */
    @Throws(XlException::class)
    fun loginEncrypted(enc: String, rememberMe: Boolean): ApiResponse<JsonAccessTokens>

    @Throws(XlException::class)
    fun refreshTokens(): ApiResponse<JsonAccessTokens>

    /**
     * Takes the tokens being signed out.
     */
    @Throws(XlException::class)
    fun logout(accessTokens: JsonAccessTokens): ApiResponse<Any>
}
