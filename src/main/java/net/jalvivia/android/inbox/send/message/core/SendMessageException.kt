/*
 * Exception for a failed message send. Both message and cause default to null.
 */
package net.jalvivia.android.inbox.send.message.core

class SendMessageException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
