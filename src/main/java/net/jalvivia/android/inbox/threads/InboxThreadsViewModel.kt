/*
 * Exposes the inbox threads LiveData and turns UI events into coroutines on the given context
 * inside viewModelScope. A list load goes through the interactor, while end-of-list paging and
 * pull-to-refresh go to the thread list listener. All launched jobs are cancelled when the
 * ViewModel is cleared.
 */
package net.jalvivia.android.inbox.threads

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.inbox.threads.core.InboxThreadsInteractor
import net.jalvivia.android.inbox.threads.presentation.ThreadsViewState
import net.jalvivia.android.inbox.threads.store.ThreadListListener
import kotlin.coroutines.CoroutineContext

class InboxThreadsViewModel(
    private val interactor: InboxThreadsInteractor,
    val liveData: LiveData<ThreadsViewState>,
    private val threadsStoreBusEvent: ThreadListListener,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    fun getInboxThreadList() {
        viewModelScope.launch(coroutineContext) {
            interactor.load()
        }
    }

    fun onListEnded() {
        viewModelScope.launch(coroutineContext) {
            threadsStoreBusEvent.loadNextPage()
        }
    }

    fun onPullToRefresh() {
        viewModelScope.launch(coroutineContext) {
            threadsStoreBusEvent.refresh()
        }
    }
}
