/*
 * Callbacks that LoginController uses to drive the login form, implemented by LoginFragment: form
 * states, errors, credential autofill and completion.
 */
package net.jalvivia.android.login

import net.jalvivia.android.api.xl.models.Credential
import net.jalvivia.android.login.core.LoginErrorType

interface LoginView {

    fun showLoading()

    fun enableValidateButton()

    fun disableValidateButton()

    fun showGooglePlayError(errorCode: Int)

    fun showError(loginErrorType: LoginErrorType)

    fun onLoginCompleted()

    fun fillCredential(credential: Credential)

}
