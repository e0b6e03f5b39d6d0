/*
 * Adapts the core LoginPresenter callbacks onto a LoginView, forwarding each call unchanged to the
 * matching show method and keeping no state of its own.
 */
package net.jalvivia.android.login.presentation

import net.jalvivia.android.api.xl.models.Credential
import net.jalvivia.android.login.core.LoginError
import net.jalvivia.android.login.core.LoginPresenter

internal class LoginViewPresenter(
    private val view: LoginView
) : LoginPresenter {

    override fun presentCredential(credential: Credential) = view.showCredential(credential)

    override fun presentLoginCompleted() = view.showLoginCompleted()

    override fun presentError(loginError: LoginError) = view.showError(loginError)
}
