/*
 * Callbacks through which login logic reports a credential, a completed sign-in or an error.
 */
package net.jalvivia.android.login.core

import net.jalvivia.android.api.xl.models.Credential

interface LoginPresenter {

    fun presentCredential(credential: Credential)

    fun presentLoginCompleted()

    fun presentError(loginError: LoginError)
}
