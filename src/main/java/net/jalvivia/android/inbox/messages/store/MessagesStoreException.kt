/*
 * Exception for the messages store, with a message and an optional cause.
 */
package net.jalvivia.android.inbox.messages.store

class MessagesStoreException(message: String?, cause: Throwable? = null) : Exception(message, cause)
