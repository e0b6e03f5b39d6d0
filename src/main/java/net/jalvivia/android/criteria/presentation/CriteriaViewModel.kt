/*
 * load only starts interactor.load in viewModelScope on the injected context. Results come back
 * through the injected liveData rather than from load itself.
 */
package net.jalvivia.android.criteria.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.criteria.core.CriteriaInteractor
import kotlin.coroutines.CoroutineContext

class CriteriaViewModel(
    private val coroutineContext: CoroutineContext,
    val liveData: LiveData<CriteriaState>,
    private val interactor: CriteriaInteractor
) : ViewModel() {

    fun load(kvk: String) {
        viewModelScope.launch(coroutineContext) {
            interactor.load(kvk)
        }
    }
}
