/*
 * Screen-side contract the presenter calls to show a login error, completion, or a stored
 * credential.
 */
package net.jalvivia.android.login.presentation

import net.jalvivia.android.api.xl.models.Credential
import net.jalvivia.android.login.core.LoginError

interface LoginView {

    /**
     * Show an error state
     */
    fun showError(loginError: LoginError)

    fun showLoginCompleted()

    fun showCredential(credential: Credential)
}
