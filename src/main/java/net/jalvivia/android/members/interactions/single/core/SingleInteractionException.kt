/*
 * Failure of a single interaction; the constructor takes the cause first, then the message.
 */
package net.jalvivia.android.members.interactions.single.core

class SingleInteractionException(cause: Throwable?, message: String) : Exception(message, cause)
