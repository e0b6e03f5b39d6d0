/*
 * Wraps another LoginView, logging each login success or failure to EventTracker before forwarding
 * the same call. Failures are tagged with the error's method, a fixed label for its type and the
 * cause message. Both events carry an autofill flag that turns on once a stored credential has
 * been shown.
 */
package net.jalvivia.android.login

import net.jalvivia.android.api.xl.models.Credential
import net.jalvivia.android.login.core.LoginError
import net.jalvivia.android.login.core.LoginErrorType
import net.jalvivia.android.login.core.LoginMethod
import net.jalvivia.android.login.presentation.LoginView
import net.jalvivia.android.tracker.EventTracker

class TrackedLoginView(
    private val decorated: LoginView,
    private val eventLogger: EventTracker
) : LoginView {

    companion object {
        private const val AUTOFILL = "autofill"
        private const val ERROR = "error"
        private const val MESSAGE = "message"
        private const val NO_MESSAGE = "no message"
    }

    /**
     * Never reset, so after showCredential every later event from this instance reports autofill
     * as true.
     */
    private var autofill: Boolean = false

    override fun showError(loginError: LoginError) {
        eventLogger.trackLogin(
            loginError.method.value,
            false,
            mapOf(
                AUTOFILL to autofill,
                ERROR to when (loginError.loginErrorType) {
                    // With no else branch this must cover every LoginErrorType. A captcha failure
                    // gets the server-side label here, unlike CAPTCHA_CLIENT from
                    // CaptchaErrorListener.
                    LoginErrorType.LOGIN_ERROR_BAD_CREDENTIAL -> "BAD_CREDENTIAL"
                    LoginErrorType.LOGIN_ERROR_SUSPENDED_ACCOUNT -> "SUSPENDED_ACCOUNT"
                    LoginErrorType.LOGIN_ERROR_ACCOUNT_BANNED -> "ACCOUNT_BANNED"
                    LoginErrorType.LOGIN_ERROR_GENERAL -> "GENERAL"
                    LoginErrorType.LOGIN_ERROR_CAPTCHA -> "CAPTCHA_SERVER"
                },
                MESSAGE to (loginError.cause?.message ?: NO_MESSAGE)
            )
        )
        decorated.showError(loginError)
    }

    /**
     * Every completed login is tagged as a credential login, whatever the method.
     */
    override fun showLoginCompleted() {
        eventLogger.trackLogin(
            LoginMethod.CREDENTIAL.value,
            true,
            mapOf(AUTOFILL to autofill)
        )
        decorated.showLoginCompleted()
    }

    override fun showCredential(credential: Credential) {
        this.autofill = true
        decorated.showCredential(credential)
    }
}
