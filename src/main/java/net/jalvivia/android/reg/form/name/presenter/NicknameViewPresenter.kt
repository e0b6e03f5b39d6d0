/*
 * Turns the outcome of a nickname check into a NicknameViewState, looks up the message string in
 * Resources and passes the state to the view callback. Each format failure code has its own string
 * resource. Any other throwable is logged and shown as the generic error.
 */
package net.jalvivia.android.reg.form.name.presenter

import android.content.res.Resources
import net.jalvivia.android.reg.form.R
import net.jalvivia.android.reg.form.name.core.NicknameErrorCode
import net.jalvivia.android.reg.form.name.core.NicknameFormatException
import net.jalvivia.android.reg.form.name.core.NicknamePresenter
import timber.log.Timber

internal class NicknameViewPresenter(
  private val view: (NicknameViewState) -> Unit,
  private val resources: Resources
) : NicknamePresenter {

  override fun showError(e: Throwable) {
    // The inner when lists every enum constant and has no else, so a new NicknameErrorCode
    // constant will not compile until a string is mapped here.
    val messageId = when (e) {
      is NicknameFormatException ->
        when (e.errorCode) {
          NicknameErrorCode.NOT_BLANK -> R.string.nickname_not_blank
          NicknameErrorCode.BAD_LENGTH -> R.string.nickname_bad_length
          NicknameErrorCode.CONTAINS_SPACES -> R.string.nickname_contains_spaces
          NicknameErrorCode.TOO_MANY_SPACES -> R.string.nickname_too_many_spaces
          NicknameErrorCode.BAD_FORMAT -> R.string.nickname_bad_format
          NicknameErrorCode.INVALID_CHARS -> R.string.nickname_invalid_chars
          NicknameErrorCode.INVALID_FIRST_CHAR -> R.string.nickname_invalid_first_char
          NicknameErrorCode.INVALID_WORDS -> R.string.nickname_invalid_words
          NicknameErrorCode.START_LOWERCASE -> R.string.nickname_start_lowercase
          NicknameErrorCode.FORBIDDEN_NUMBERS -> R.string.nickname_forbidden_numbers
          NicknameErrorCode.OTHER -> R.string.generic_error
        }
      else -> {
        // Only throwables that are not format failures get here, such as the network-level
        // NicknameRegformException passed on by the use case. A format failure with the OTHER code
        // is not logged.
        Timber.e(e)
        R.string.generic_error
      }
    }
    view(NicknameViewState.Error(resources.getString(messageId)))
  }

  override fun showSuccess(nickname: String) {
    val message = resources.getString(R.string.nickname_success)
    view(NicknameViewState.Success(nickname, message))
  }
}
