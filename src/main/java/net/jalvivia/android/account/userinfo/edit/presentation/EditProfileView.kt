/*
 * Screen operations that display the result of a profile edit.
 */
package net.jalvivia.android.account.userinfo.edit.presentation

interface EditProfileView {

    fun showProfileSaved()

    fun showError()

    fun showNoChange()

    fun showInvalidNickname()

}
