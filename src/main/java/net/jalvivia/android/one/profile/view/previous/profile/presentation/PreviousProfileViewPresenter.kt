/*
 * Maps presenter calls onto PreviousProfileState values for the view callback. onError logs with
 * Timber and sends Error, while hide and show send Result with isHidden set to true or false
 * respectively.
 */
package net.jalvivia.android.one.profile.view.previous.profile.presentation

import net.jalvivia.android.one.profile.view.previous.profile.core.PreviousProfileException
import net.jalvivia.android.one.profile.view.previous.profile.core.PreviousProfilePresenter
import timber.log.Timber

class PreviousProfileViewPresenter(

    private val view: (PreviousProfileState) -> Unit

) : PreviousProfilePresenter {

    override fun onError(e: PreviousProfileException) {
        Timber.e(e)
        view(PreviousProfileState.Error)
    }

    override fun hide() {
        view(PreviousProfileState.Result(isHidden = true))
    }

    override fun show() {
        view(PreviousProfileState.Result(isHidden = false))
    }

}
