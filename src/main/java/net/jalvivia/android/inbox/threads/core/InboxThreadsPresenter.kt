/*
 * Receives each outcome of a thread load: loading, failure, threads found, or none.
 */
package net.jalvivia.android.inbox.threads.core

interface InboxThreadsPresenter {
    fun showLoading()
    fun showError(cause: Throwable)
    fun showThreads(inboxThreads: InboxThreads)
    fun showEmpty()
}
