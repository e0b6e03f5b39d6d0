/*
 * Failure while loading the own full profile, with an optional message and cause.
 */
package net.jalvivia.android.user.profile.core

class ProfileFullUserException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
