/*
 * Matches whole strings against a regex, Android's email pattern by default; null gives false.
 */
package net.jalvivia.android.login.validator

import android.util.Patterns
import java.util.regex.Pattern

class EmailValidator(
    private val pattern: Pattern = Patterns.EMAIL_ADDRESS
) {

    fun isValid(text: String?) = text?.let {
        pattern.matcher(it).matches()
    } ?: false

}
