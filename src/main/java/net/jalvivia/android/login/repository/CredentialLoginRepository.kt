/*
 * Performs sign-in against AuthService and turns its failures into LoginException subtypes the
 * login core can tell apart. signIn runs three steps in order: the auth request, the tracking
 * callback, then the configuration fetch, and a throw in any step stops the rest. Error responses
 * go first through throwForErrorResult, which maps the API error code, and fall back to
 * throwUnhandledError, which maps the HTTP status. Credential reads and writes pass straight to
 * CredentialStorage.
 */
package net.jalvivia.android.login.repository

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.CredentialStorage
import net.jalvivia.android.api.xl.XlErrorCode
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.Credential
import net.jalvivia.android.api.xl.models.apixl.connection.JsonAccessTokens
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.toErrorCode
import net.jalvivia.android.login.core.LoginRepository
import net.jalvivia.android.login.core.LoginRepository.LoginException
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

internal class CredentialLoginRepository(
    private val authService: AuthService,
    private val configurationFetcher: () -> Boolean,
    private val tracking: () -> Unit,
    private val credentialStorage: CredentialStorage,
    private val remoteConfig: RemoteConfig
) : LoginRepository {

    /**
     * Tracking runs only once login returns without throwing; a false result from the
     * configuration fetcher still fails the sign-in after authentication succeeded.
     */
    override fun signIn(email: String, password: String, opCode: String, loginCaptchaToken: String?) {
        login(email, password, loginCaptchaToken)
        tracking()
        ensureConfigurationLoaded()
    }

    override fun getCredential() = credentialStorage.loadCredential()

    override fun saveCredential(credential: Credential) = credentialStorage.saveCredential(credential)

    private fun login(email: String, password: String, loginCaptchaToken: String?) {
        try {
            val response = authService.login(email, password, loginCaptchaToken)

            // Every unsuccessful response ends in a throw here, since throwForErrorResult returns
            // Nothing.
            if (!response.isSuccessful) {
                response.throwForErrorResult()
            }

            // A successful status with no body still counts as a failure, carrying the response's
            // throwable.
            if (response.body == null) {
                throw LoginException.LoginGeneralException(response.throwable, "no body")
            }
        } catch (e: XlException) {
            throw LoginException.LoginGeneralException(cause = e)
        } catch (e: LoginException.LoginCaptchaException) {
            val required = remoteConfig
                .forNamespace("captcha")
                .get("CAPTCHA_PREF_KEY_CAPTCHA_LOGIN") != null
            if (!required) {
                Timber.v(e, "Captcha needed but not in configuration")
                try {
                    ensureConfigurationLoaded()
                } catch (t: Throwable) {
                    Timber.e(t, "Failed to load configuration, captcha can not be configured")
                }
            }
            throw e
        }
    }

    @Suppress("IMPLICIT_NOTHING_AS_TYPE_PARAMETER")
    private fun ApiResponse<JsonAccessTokens>.throwForErrorResult(): Nothing =
        when (errors?.toErrorCode()) {
            null, XlErrorCode.NULL -> throwUnhandledError()
            XlErrorCode.SUSPENDED_ACCOUNT ->
                throw LoginException.LoginAccountSuspendedException(
                    throwable,
                    "account suspended"
                )
            XlErrorCode.INVALID_GRANT ->
                throw LoginException.LoginCredentialException(
                    throwable,
                    "bad credential"
                )
            XlErrorCode.BANNED_IP ->
                throw LoginException.LoginAccountBannedException(
                    throwable,
                    "banned ip"
                )
            XlErrorCode.BANNED_EMAIL ->
                throw LoginException.LoginAccountBannedException(
                    throwable,
                    "account email"
                )
            XlErrorCode.BAD_REQUEST ->
                throw LoginException.LoginGeneralException(throwable, "bad request")
            XlErrorCode.CAPTCHA_TOKEN_NOT_RECEIVED ->
                throw LoginException.LoginCaptchaException(throwable, "captcha not received")
            XlErrorCode.INVALID_CAPTCHA ->
                throw LoginException.LoginCaptchaException(throwable, "bad captcha")
        }

    @Suppress("IMPLICIT_NOTHING_AS_TYPE_PARAMETER")
    private fun ApiResponse<JsonAccessTokens>.throwUnhandledError(): Nothing =
        throw when (code) {
            403, 401 -> LoginException.LoginCredentialException(
                throwable,
                "bad credential"
            )
            else -> LoginException.LoginGeneralException(
                throwable,
                "unhandled error: ${errors?.errors?.firstOrNull()?.message}"
            )
        }

    private fun ensureConfigurationLoaded() {
        // A false return becomes a general exception with no cause.
        if (!configurationFetcher()) {
            throw LoginException.LoginGeneralException(message = "Configuration not loaded")
        }
    }
}
