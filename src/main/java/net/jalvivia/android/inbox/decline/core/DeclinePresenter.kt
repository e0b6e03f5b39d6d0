/*
 * Receives a decline's outcome: the confirmation title and message, or the failure's cause.
 */
package net.jalvivia.android.inbox.decline.core

interface DeclinePresenter {
    fun onDeclined(title: String, message: String)
    fun onError(cause: Throwable)
}
