/*
 * Callbacks the edit interactor uses to report each outcome.
 */
package net.jalvivia.android.account.userinfo.edit.core

interface EditProfilePresenter {

    fun onProfileSaved()

    fun onError(cause: Throwable)

    fun onInvalidNickname(cause: Throwable)

    fun onNoChange()

}
