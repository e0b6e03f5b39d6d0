/*
 * The two outcomes of a thread deletion, each a stateless singleton object.
 */
package net.jalvivia.android.inbox.thread.delete.presentation

sealed class DeleteThreadViewState {
    object DeleteThreadSuccessState : DeleteThreadViewState()
    object DeleteThreadErrorState : DeleteThreadViewState()
}
