package net.jalvivia.android.common.profile.interactions.core

/**
 * A failed load of a member's interactions, with the server's error message when it gave one.
 */
class ProfileInteractionsException(
    cause: Throwable?,
    message: String? = null
) : Exception(message, cause)
