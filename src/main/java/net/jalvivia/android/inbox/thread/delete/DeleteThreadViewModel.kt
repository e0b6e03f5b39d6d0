/*
 * Lets the UI delete one or more threads. delete spreads the ids into the interactor call inside
 * viewModelScope with the injected context, so work stops when the ViewModel is cleared and
 * results surface only through liveData.
 */
package net.jalvivia.android.inbox.thread.delete

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import net.jalvivia.android.inbox.thread.delete.core.DeleteThreadUseCase
import net.jalvivia.android.inbox.thread.delete.presentation.DeleteThreadViewState

class DeleteThreadViewModel(
    private val coroutineContext: CoroutineContext,
    private val interactor: DeleteThreadUseCase,
    val liveData: LiveData<DeleteThreadViewState>
) : ViewModel() {

    /**
     * Returns Unit, so the Job is not exposed; calling with no ids still launches a coroutine and
     * passes an empty array.
     */
    fun delete(vararg aboIds: String) {
        viewModelScope.launch(coroutineContext) {
            interactor.deleteThreads(*aboIds)
        }
    }
}
