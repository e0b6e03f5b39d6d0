/*
 * Exposes counter list state and starts loading in viewModelScope on the injected coroutine
 * context.
 */
package net.jalvivia.android.activities.lists.counter

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.activities.lists.counter.core.CounterListInteractor
import net.jalvivia.android.activities.lists.counter.presentation.CounterListState
import net.jalvivia.android.counters.store.CounterType
import kotlin.coroutines.CoroutineContext

class CounterListViewModel(

    private val coroutineContext: CoroutineContext,

    val liveData: LiveData<CounterListState>,

    private val interactor: CounterListInteractor

) : ViewModel() {

    /**
     * Each call launches a separate job, and results arrive only through liveData. interactor.load
     * is not a suspend call, so cancelling the job does not stop it once it has started.
     */
    fun load(counter: CounterType) = viewModelScope.launch(coroutineContext) {
        interactor.load(counter)
    }

}
