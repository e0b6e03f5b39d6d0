/*
 * Field checks for the registration form; both names share one rule, and each check accepts null
 * input.
 */
package net.jalvivia.android.socialevents.registration.validator

fun firstNameIsValid(text: CharSequence?): Boolean = text.isNotBlankText

fun lastNameIsValid(text: CharSequence?): Boolean = text.isNotBlankText

fun phoneIsValid(text: CharSequence?): Boolean = text.isAtLeastSixDigits()
