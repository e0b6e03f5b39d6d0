/*
 * Exception for thread store failures; the cause comes first and the message is optional.
 */
package net.jalvivia.android.inbox.threads.store

class ThreadsStoreException(cause: Throwable?, message: String? = null) : Exception(message, cause)
