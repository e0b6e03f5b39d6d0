/*
 * Obtains, renews and revokes OAuth tokens through form posts. login, loginEncrypted and
 * refreshTokens all go through token, which stores the refresh token of any response body that
 * carries one. refreshTokens sends that stored value back, and logout clears it. The state lives
 * in this instance, so a renewal on an instance that never received tokens posts no refresh_token
 * field.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.executeForApiResponse
import net.jalvivia.android.api.xl.models.apixl.connection.JsonAccessTokens
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Implementation of [AuthService] on the auth host. Requests are forms, to which the auth client
 * adds the app's fields and Basic authorization.
 */
class RetrofitAuthService(
    private val retrofit: () -> Retrofit
) : AuthService {

    interface Service {
        @FormUrlEncoded
        @POST("/oauth/token")
        fun token(@FieldMap fields: Map<String, String>): Call<JsonAccessTokens>

        @FormUrlEncoded
        @POST("/oauth/revoke")
        fun revoke(@Field("token") token: String): Call<Void>
    }

    private val service: Service by lazy { retrofit().create(Service::class.java) }

    /**
     * listOfNotNull drops the otp pair when otp is null, so login(email, "pw", null) posts only
     * grant_type, username and password.
     */
    override fun login(email: String, password: String, otp: String?): ApiResponse<JsonAccessTokens> =
        token(
            listOfNotNull(
                "grant_type" to "password",
                "username" to email,
                "password" to password,
                otp?.let { "otp" to it }
            ).toMap()
        )

    override fun loginEncrypted(enc: String, rememberMe: Boolean): ApiResponse<JsonAccessTokens> =
        token(mapOf("grant_type" to "enc", "enc" to enc, "remember_me" to rememberMe.toString()))

    /** The refresh token handed with the last tokens: a renewal sends it back. */
    @Volatile
    private var refreshToken: String? = null

    /**
     * Until a refresh token has been stored, this pair is dropped and only grant_type is posted.
     */
    override fun refreshTokens(): ApiResponse<JsonAccessTokens> =
        token(listOfNotNull("grant_type" to "refresh_token", refreshToken?.let { "refresh_token" to it }).toMap())

    override fun logout(accessTokens: JsonAccessTokens): ApiResponse<Any> =
        execute(service.revoke(accessTokens.accessToken.orEmpty())).also { refreshToken = null }

    private fun token(fields: Map<String, String>): ApiResponse<JsonAccessTokens> =
        execute(service.token(fields)).also { response -> response.body?.refreshToken?.let { refreshToken = it } }

    private fun <T> execute(call: Call<T>): ApiResponse<T> = call.executeForApiResponse(retrofit())
}
