/*
 * Starts the filtered-visits load and the next-page read as coroutines in viewModelScope, on the
 * coroutine context given to the constructor, so both are cancelled when the ViewModel is cleared.
 * The liveData it exposes is only passed in and never written by this class, so new states reach
 * the screen through the interactor's presenter.
 */
package net.jalvivia.android.activities.lists.visits.filtered

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.jalvivia.android.activities.lists.visits.filtered.core.VisitsFilteredUseCase
import net.jalvivia.android.activities.lists.visits.filtered.presentation.VisitsFilteredViewState
import net.jalvivia.android.members.list.common.repository.PageResultReader

class VisitsFilteredViewModel(
    coroutineContext: CoroutineContext,
    liveData: LiveData<VisitsFilteredViewState>,
    interactor: VisitsFilteredUseCase,
    pagedMemberStoreBusEvent: PageResultReader
) : ViewModel() {
    private val coroutineContext: CoroutineContext
    val liveData: LiveData<VisitsFilteredViewState>
    private val interactor: VisitsFilteredUseCase
    private val pagedMemberStoreBusEvent: PageResultReader

    /**
     * Returns the Job so a caller can wait for or cancel the load; interactor.execute runs as a
     * plain call inside the coroutine on coroutineContext.
     */
    fun load(): Job = viewModelScope.launch(context = coroutineContext) {
        interactor.execute()
    }

    /**
     * Each call launches a separate read with no returned Job, so repeated end-of-list events each
     * trigger their own read.
     */
    fun onListEnded() {
        viewModelScope.launch(context = coroutineContext) {
            pagedMemberStoreBusEvent.read()
        }
    }

    init {
        this.coroutineContext = coroutineContext
        this.liveData = liveData
        this.interactor = interactor
        this.pagedMemberStoreBusEvent = pagedMemberStoreBusEvent
    }
}
