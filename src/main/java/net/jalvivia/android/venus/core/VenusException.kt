/*
 * Failure of the venus load; the message is required and the cause is optional.
 */
package net.jalvivia.android.venus.core

class VenusException(message: String, cause: Throwable? = null) : Exception(message, cause)
