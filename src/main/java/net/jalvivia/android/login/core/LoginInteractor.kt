/*
 * Carries out login and credential lookup through a LoginRepository and reports each outcome to a
 * LoginPresenter. A login signs in, stores the credential, then presents completion. Any
 * LoginException on that path becomes a credential-method LoginError that carries the mapped type
 * and the exception itself.
 */
package net.jalvivia.android.login.core

import net.jalvivia.android.api.xl.models.Credential
import net.jalvivia.android.login.core.LoginRepository.LoginException

class LoginInteractor(
        private val presenter: LoginPresenter,
        private val repository: LoginRepository
) :
        LoginActions {

    override fun login(email: String, password: String, opCode: String, captchaToken: String?) {

        // Saving and completion run only after signIn returns. If signIn throws a LoginException,
        // nothing is stored and the error is presented instead. Other exceptions are not caught
        // here.
        try {
            repository.signIn(email, password, opCode, captchaToken)
            val credential = Credential(email, password)
            repository.saveCredential(credential)
            presenter.presentLoginCompleted()
        } catch (exception: LoginException) {
            presenter.presentError(
                    LoginError(
                            LoginMethod.CREDENTIAL,
                            exception.toLoginErrorType(),
                            exception
                    )
            )
        }

    }

    // Shows the stored credential, if there is one
    override fun loadCredential() {
        val credential: Credential? = repository.getCredential()

        credential?.let {
            presenter.presentCredential(credential)
        }
    }

    /**
     * Without an else branch this compiles only because these five cases cover every
     * LoginException.
     */
    private fun LoginException.toLoginErrorType(): LoginErrorType {
        return when (this) {
            is LoginException.LoginGeneralException -> LoginErrorType.LOGIN_ERROR_GENERAL
            is LoginException.LoginCredentialException -> LoginErrorType.LOGIN_ERROR_BAD_CREDENTIAL
            is LoginException.LoginAccountSuspendedException -> LoginErrorType.LOGIN_ERROR_SUSPENDED_ACCOUNT
            is LoginException.LoginAccountBannedException -> LoginErrorType.LOGIN_ERROR_ACCOUNT_BANNED
            is LoginException.LoginCaptchaException -> LoginErrorType.LOGIN_ERROR_CAPTCHA
        }
    }

}
