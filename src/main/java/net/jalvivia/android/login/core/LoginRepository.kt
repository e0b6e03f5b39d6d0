/*
 * Contract for the sign-in call and for reading and saving a Credential, with a sealed family of
 * exceptions for signIn's failures.
 */
package net.jalvivia.android.login.core

import net.jalvivia.android.api.xl.models.Credential

interface LoginRepository {

    @Throws(LoginException::class)
    fun signIn(email: String, password: String, opCode: String, loginCaptchaToken: String?)

    fun getCredential(): Credential?

    fun saveCredential(credential: Credential)

    /**
     * Being sealed, these five subclasses are the only LoginException types, so a when over them
     * can be exhaustive. The constructor takes cause before message, the reverse of Exception's
     * order.
     */
    sealed class LoginException(cause: Throwable?, message: String?) : Exception(message, cause) {
        // Only this subtype defaults both arguments to null, so it can be built with no arguments.
        class LoginGeneralException(cause: Throwable? = null, message: String? = null) : LoginException(cause, message)
        class LoginCredentialException(cause: Throwable?, message: String?) : LoginException(cause, message)
        class LoginAccountSuspendedException(cause: Throwable?, message: String?) : LoginException(cause, message)
        class LoginAccountBannedException(cause: Throwable?, message: String?) : LoginException(cause, message)
        class LoginCaptchaException(cause: Throwable?, message: String?) : LoginException(cause, message)
    }
}
