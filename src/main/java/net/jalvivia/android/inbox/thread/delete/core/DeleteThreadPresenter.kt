/*
 * Callback that receives a thread deletion's outcome: success, or an error with its cause.
 */
package net.jalvivia.android.inbox.thread.delete.core

interface DeleteThreadPresenter {
    fun onError(error: Throwable)
    fun onSuccess()
}
