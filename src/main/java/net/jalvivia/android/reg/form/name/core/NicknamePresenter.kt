/*
 * Receives the nickname step's outcome: an error, or the accepted nickname.
 */
package net.jalvivia.android.reg.form.name.core

interface NicknamePresenter {

  fun showError(e: Throwable)

  fun showSuccess(nickname: String)
}
