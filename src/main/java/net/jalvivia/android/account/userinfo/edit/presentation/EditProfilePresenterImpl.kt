/*
 * Forwards each edit outcome to the view, logging the cause at error level through Timber before
 * showing an error or invalid-nickname message.
 */
package net.jalvivia.android.account.userinfo.edit.presentation

import net.jalvivia.android.account.userinfo.edit.core.EditProfilePresenter
import timber.log.Timber

class EditProfilePresenterImpl(private val view: EditProfileView) : EditProfilePresenter {

    override fun onProfileSaved() {
        view.showProfileSaved()
    }

    override fun onError(cause: Throwable) {
        Timber.e(cause)
        view.showError()
    }

    override fun onInvalidNickname(cause: Throwable) {
        Timber.e(cause)
        view.showInvalidNickname()
    }

    override fun onNoChange() {
        view.showNoChange()
    }

}
