/*
 * Holds the mutual-match dialog's view state: load runs the presenter's read of the member on the
 * injected coroutine context and posts the resulting state to viewState for observers.
 */
package net.jalvivia.android.mutualmatch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.mutualmatch.presentation.MutualMatchViewState

class MutualMatchMembersViewModel(
    private val coroutineContext: CoroutineContext,
    private val presenter: MutualMatchPresenter
) : ViewModel() {

    private val state = MutableLiveData<MutualMatchViewState>()
    val viewState: LiveData<MutualMatchViewState> = state

    fun load(userId: String, profileId: String) {
        // postValue can be called from any thread, and the block runs on coroutineContext. The job
        // ends when viewModelScope is cancelled as the view model is cleared.
        viewModelScope.launch(coroutineContext) { state.postValue(presenter.present(userId)) }
    }
}
