/*
 * Sits between the login screen and the login interactor. It validates the entered email and
 * password, runs a reCAPTCHA check before logging in when remote config asks for one, and passes
 * the interactor's errors, completion and stored credential back to the screen through LoginView.
 * Invalid credentials make login do nothing.
 */
package net.jalvivia.android.login

import android.ilius.net.captcha.ReCaptcha
import net.jalvivia.android.api.xl.models.Credential
import net.jalvivia.android.login.core.LoginActions
import net.jalvivia.android.login.core.LoginError
import net.jalvivia.android.login.core.LoginErrorType
import net.jalvivia.android.login.presentation.LoginView as PresentationLoginView
import net.jalvivia.android.login.validator.EmailValidator
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

class LoginController(
    private val view: LoginView,
    private val validator: EmailValidator,
    private val loginInteractor: LoginActions,
    private val remoteConfig: RemoteConfig,
    private val reCaptcha: ReCaptcha,
    private val appTracker: AppTracker,
    private val captchaErrorTracker: CaptchaErrorListener
) : PresentationLoginView {

    override fun showError(loginError: LoginError) {
        Timber.e(loginError.cause)
        appTracker.trackEvent("LOGIN", "Login", "failed")
        view.showError(loginError.loginErrorType)
    }

    override fun showLoginCompleted() {
        view.onLoginCompleted()
    }

    fun loadCredential() {
        loginInteractor.loadCredential()
    }

    /**
     * Credentials are valid when the email passes EmailValidator and the password has at least one
     * character. No other password rule is checked.
     */
    fun isValidCredentials(email: String, password: String): Boolean {
        return validator.isValid(email)
            && password.isNotEmpty()
    }

    fun login(email: String, password: String, opCode: String) {
        if (isValidCredentials(email, password)) {
            view.showLoading()
            val captchaKey =
                remoteConfig.forNamespace("captcha").getString("CAPTCHA_PREF_KEY_CAPTCHA_LOGIN")
            // A captcha key in the remote config's captcha namespace turns on the reCAPTCHA step.
            // With no key, the login goes straight to the interactor with a null token.
            if (captchaKey != null) {
                appTracker.trackEvent("Signin", "ReCaptcha", "")
                // Login runs only in the success callback, which supplies the token. A captcha
                // error shows the captcha login error. An error code re-enables the validate
                // button and shows the Google Play error.
                reCaptcha.verify(captchaKey, object : ReCaptcha.SuccessCallback {
                    override fun onSuccess(token: String) {
                        loginInteractor.login(email, password, opCode, token)
                    }
                }, captchaErrorTracker.withErrorListener(object : ReCaptcha.OnCaptchaErrorListener {
                    override fun onCaptchaError(e: ReCaptcha.CaptchaException) {
                        Timber.tag("ArcCancelCaptcha").e(e)
                        view.showError(LoginErrorType.LOGIN_ERROR_CAPTCHA)
                    }
                }), object : ReCaptcha.ErrorCodeCallback {
                    override fun onErrorCode(code: Int) {
                        view.enableValidateButton()
                        view.showGooglePlayError(code)
                    }
                })
            } else {
                loginInteractor.login(email, password, opCode, null)
            }
        }
    }

    fun updateValidateButton(email: String, password: String) {
        if (isValidCredentials(email, password)) view.enableValidateButton()
       else view.disableValidateButton()
    }

    override fun showCredential(credential: Credential) {
        view.fillCredential(credential)
        // Tells the captcha error listener that the form was filled from a stored credential.
        captchaErrorTracker.autofillEnabled = true
    }
}
