/*
 * Failure while loading a full profile; the message and the cause are optional.
 */
package net.jalvivia.android.members.profile.full.core

class ProfileFullMemberException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
