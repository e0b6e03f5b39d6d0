/*
 * Exception for profile card failures, with an optional message and cause.
 */
package net.jalvivia.android.profile.full.card.core

class ProfileCardException(message: String? = null, throwable: Throwable? = null) : Exception(message, throwable)
