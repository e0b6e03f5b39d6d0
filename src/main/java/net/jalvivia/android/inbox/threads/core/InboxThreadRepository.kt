/*
 * Loads the inbox threads and fails with InboxThreadException.
 */
package net.jalvivia.android.inbox.threads.core

interface InboxThreadRepository {
    @Throws(InboxThreadException::class)
    fun loadThreads(): InboxThreads
}
