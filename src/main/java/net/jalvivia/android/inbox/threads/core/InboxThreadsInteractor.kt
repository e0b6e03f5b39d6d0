/*
 * Declares a single call that starts loading inbox threads and returns nothing.
 */
package net.jalvivia.android.inbox.threads.core

interface InboxThreadsInteractor {
    fun load()
}
