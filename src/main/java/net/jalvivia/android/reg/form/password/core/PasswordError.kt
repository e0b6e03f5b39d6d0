/*
 * Lists the reasons a password check can fail, each shown with its own message.
 */
package net.jalvivia.android.reg.form.password.core

enum class PasswordError {
    NOT_BLANK,
    BAD_LENGTH,
    CONTAINS_SPACES,
    CONTAINS_NICKNAME,
    NEED_UPPERCASE,
    NEED_LOWERCASE,
    NEED_NUMBER,
    OTHER
}
