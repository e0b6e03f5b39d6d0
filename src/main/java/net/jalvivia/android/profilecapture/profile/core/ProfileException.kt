/*
 * Failure to load profile data, with an optional underlying cause.
 */
package net.jalvivia.android.profilecapture.profile.core

class ProfileException(message: String, cause: Throwable? = null) : Exception(message, cause)
