/*
 * Connects the received-visits list to the UI: the view model triggers loads, while results reach
 * observers of listLiveData. That live data is filled by the interactor's presenter, not set by
 * this class.
 */
package net.jalvivia.android.activities.list.visits.received

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.activities.list.visits.received.core.VisitsUseCase
import net.jalvivia.android.activities.list.visits.received.presenter.ReceivedVisitsState
import net.jalvivia.android.members.list.common.repository.PagedMemberStore

class VisitsListViewModel(
    private val coroutineContext: CoroutineContext,
    private val interactor: VisitsUseCase,
    private val liveData: LiveData<ReceivedVisitsState>,
    private val pagedMemberStore: PagedMemberStore
) : ViewModel() {

    /**
     * Registered once per instance, and each store change launches a new fetch without cancelling
     * earlier ones.
     */
    init {
        // Refetch whenever the paged store reports a change
        pagedMemberStore.addObserver { fetch() }
    }

    val listLiveData: LiveData<ReceivedVisitsState> get() = liveData

    data class MemberNavigation(val aboId: String, val isNext: Boolean? = null)
    val state: MutableLiveData<MemberNavigation> = MutableLiveData()

    fun fetch() {
        /**
         * Runs in viewModelScope, so the work is cancelled when the view model is cleared.
         */
        viewModelScope.launch(coroutineContext) {
            interactor.get()
        }
    }

    fun invalidateList() {
        pagedMemberStore.invalidate()
    }

    fun onListEnded() {
        viewModelScope.launch(coroutineContext) {
            pagedMemberStore.read()
        }
    }
}
