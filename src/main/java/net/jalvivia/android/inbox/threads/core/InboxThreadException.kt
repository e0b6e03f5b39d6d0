/*
 * Wraps a thread-loading failure. It takes only a cause, from which Exception derives its message.
 */
package net.jalvivia.android.inbox.threads.core

class InboxThreadException(cause: Throwable?) : Exception(cause)
