/*
 * Holds the list of inbox threads as one data value, compared by contents.
 */
package net.jalvivia.android.inbox.threads.core

data class InboxThreads(val threads: List<InboxThread>)
