/*
 * Runs the repository's account creation and reports the outcome to the presenter. A normal return
 * means success, and each of the three listed sign-up exceptions goes to onError.
 */
package net.jalvivia.android.reg.form.signup.core

import net.jalvivia.android.reg.form.RegformViewData

internal class SignUpInteractorImpl(
        private val presenter: SignUpPresenter,
        private val repository: SignUpRepository
) : SignUpInteractor {

    /**
     * Throwables other than these three escape to the calling coroutine.
     */
    override fun createAccount(regformViewData: RegformViewData, captchaResponse: String?) {
        try {
            repository.createAccount(regformViewData, captchaResponse)
            presenter.onSuccess(regformViewData)
        } catch (e: SignUpEmailAlreadyTakenException) {
            presenter.onError(e)
        } catch (e: UnauthorizedException) {
            presenter.onError(e)
        } catch (e: SignUpException) {
            presenter.onError(e)
        }
    }
}
