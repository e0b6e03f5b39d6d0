/*
 * Null-tolerant checks for form input: non-blank text, and a value made only of digits with at
 * least six of them.
 */
package net.jalvivia.android.socialevents.registration.validator

val CharSequence?.isNotBlankSequence: Boolean
    inline get() = isNullOrBlank().not()

val CharSequence?.isNotBlankText: Boolean
    inline get() = isNullOrBlank().not()

fun CharSequence?.isAtLeastSixDigits(): Boolean {
    return this?.isNotEmpty() ?: false && this!!.matches("^\\d{6,}$".toRegex())
}
