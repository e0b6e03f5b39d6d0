/*
 * Failure of the member profile load, with a message and optional cause.
 */
package net.jalvivia.android.me.core

class MemberMeException(message: String, cause: Throwable? = null) : Exception(message, cause)
