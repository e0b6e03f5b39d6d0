/*
 * Runs the interactor's get in a coroutine on the injected context. Results are not returned by
 * loadData but delivered through the states LiveData.
 */
package net.jalvivia.android.venus

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.venus.core.VenusCoreInteractor
import net.jalvivia.android.venus.presenter.VenusState
import kotlin.coroutines.CoroutineContext

class VenusViewModel(
    private val interactor: VenusCoreInteractor,
    val states: LiveData<VenusState>,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    fun loadData() {
        // viewModelScope cancels in-flight loads when the ViewModel is cleared.
        viewModelScope.launch(coroutineContext) {
            interactor.get()
        }
    }
}
