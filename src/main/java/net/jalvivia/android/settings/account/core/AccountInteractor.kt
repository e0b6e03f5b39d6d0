/*
 * Starts an account load; AccountInteractorImpl reports the outcome to its presenter.
 */
package net.jalvivia.android.settings.account.core

interface AccountInteractor {
    fun getAccount()
}
