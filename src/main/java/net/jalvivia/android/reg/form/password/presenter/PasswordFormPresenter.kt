/*
 * Turns password check results into form states passed to the view callback. An error becomes an
 * Error state holding a localized message, and a valid password becomes a Success state holding
 * the password itself.
 */
package net.jalvivia.android.reg.form.password.presenter

import android.content.res.Resources
import net.jalvivia.android.reg.form.FormStrings
import net.jalvivia.android.reg.form.password.core.PasswordError
import net.jalvivia.android.reg.form.password.core.PasswordFormatException
import net.jalvivia.android.reg.form.password.core.PasswordPresenter
import timber.log.Timber

class PasswordFormPresenter(
    private val view: (PasswordFormState) -> Unit,
    private val resources: Resources
) : PasswordPresenter {

    override fun showError(e: Throwable) {
        // A format error picks the string for its code. Any other throwable is logged and falls
        // back to the generic message, so the view gets an Error state in every case.
        val messageId = when (e) {
            is PasswordFormatException ->
                when (e.errorCode) {
                    PasswordError.NOT_BLANK -> FormStrings.passwordNotBlank
                    PasswordError.BAD_LENGTH -> FormStrings.passwordBadLength
                    PasswordError.CONTAINS_SPACES -> FormStrings.passwordContainsSpaces
                    PasswordError.CONTAINS_NICKNAME -> FormStrings.passwordContainsNickname
                    PasswordError.NEED_UPPERCASE -> FormStrings.passwordNeedUppercase
                    PasswordError.NEED_LOWERCASE -> FormStrings.passwordNeedLowercase
                    PasswordError.NEED_NUMBER -> FormStrings.passwordNeedNumber
                    PasswordError.OTHER -> FormStrings.passwordOther
                }
            else -> {
                Timber.e(e)
                FormStrings.passwordOther
            }
        }
        // Resources.getString throws if the id has no matching resource.
        val message: String = resources.getString(messageId)
        view.invoke(PasswordFormState.Error(message))
    }

    override fun showPasswordValid(password: String) {
        view.invoke(PasswordFormState.Success(password))
    }
}
