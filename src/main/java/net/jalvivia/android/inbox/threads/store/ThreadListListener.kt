/*
 * Actions for reloading the thread list from its start or extending it.
 */
package net.jalvivia.android.inbox.threads.store

interface ThreadListListener {

    fun refresh()

    fun loadNextPage()

}
