/*
 * Starts boost activation from the UI: activateBoost runs the use case in viewModelScope on the
 * given context, and results arrive through the liveData passed in.
 */
package net.jalvivia.android.activities.lists.boost.promotion.put

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import net.jalvivia.android.activities.lists.boost.promotion.put.core.ActivateBoostUseCase

class ActivateBoostViewModel(
    private val coroutineContext: CoroutineContext,
    private val interactor: ActivateBoostUseCase,
    val liveData: LiveData<ActivateBoostViewState>
) : ViewModel() {

    /**
     * The Job is returned so callers can wait for it or cancel it, and the scope cancels it when
     * the ViewModel is cleared.
     */
    fun activateBoost(): Job = viewModelScope.launch(coroutineContext) {
        interactor.activate()
    }
}
