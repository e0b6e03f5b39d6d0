/*
 * Screen states the presenter emits: empty, loading, error, or a list of thread view models.
 */
package net.jalvivia.android.inbox.threads.presentation

sealed class ThreadsViewState {
    object Empty : ThreadsViewState()
    object Loading : ThreadsViewState()
    object Error : ThreadsViewState()
    data class ThreadList(val viewModelList: List<InboxThreadViewModel>) : ThreadsViewState()
}
