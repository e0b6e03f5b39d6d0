/*
 * Sealed, so a when over view states covers Success and Error without an else branch.
 */
package net.jalvivia.android.reg.form.name.presenter

sealed class NicknameViewState {
  data class Success(val nickname: String, val message: String) : NicknameViewState()
  data class Error(val message: String) : NicknameViewState()
}
