/*
 * Receives show, hide or error outcomes from the previous-profile interactor.
 */
package net.jalvivia.android.one.profile.view.previous.profile.core

interface PreviousProfilePresenter {
    fun show()
    fun hide()
    fun onError(exception: PreviousProfileException)
}
