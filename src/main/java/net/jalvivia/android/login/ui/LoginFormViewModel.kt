/*
 * Holds form editability, an optional prefilled credential, and the derived values the form view
 * copies onto its widgets: the password toggle's label and input type, and the clear button's
 * visibility.
 */
package net.jalvivia.android.login.ui

import android.text.InputType
import android.view.View.GONE
import android.view.View.VISIBLE
import net.jalvivia.android.api.xl.models.Credential
import net.jalvivia.android.login.R

/**
 * ViewModel class for login form.
 */
class LoginFormViewModel(
    val isEditable: Boolean,
    val credential: Credential? = null
) {
    /**
     * Zero until setPasswordMasked runs; onPasswordToggled reads these only after calling it.
     */
    var labelRes: Int = 0

    var inputType: Int = 0

    /**
     * Starts visible when a credential is given, then follows whether the email is empty.
     */
    var clearVisibility: Int = if (credential != null) VISIBLE else GONE

    fun updateClearVisibility(email: String) {
        clearVisibility = if (email.isNotEmpty()) VISIBLE else GONE
    }

    /**
     * true pairs the show label with password input; false pairs the hide label with
     * visible-password input.
     */
    fun setPasswordMasked(masked: Boolean) {
        if (masked) {
            labelRes = R.string.login_password_show
            inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            labelRes = R.string.login_password_hide
            inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }
    }
}
