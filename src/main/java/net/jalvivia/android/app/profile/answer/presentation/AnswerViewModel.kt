/*
 * Runs AnswerUseCase.load on the injected coroutine context within viewModelScope, so a running
 * load is cancelled when the view model is cleared. This class only exposes liveData and never
 * writes to it.
 */
package net.jalvivia.android.app.profile.answer.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.app.profile.answer.core.AnswerUseCase
import net.jalvivia.android.search.SearchCriterion

class AnswerViewModel(
    val liveData: LiveData<AnswerState>,
    private val useCase: AnswerUseCase,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    /**
     * Returns the Job; each call starts a new load, even if an earlier one is still running.
     */
    fun load(criterion: SearchCriterion) = viewModelScope.launch(coroutineContext) {
        useCase.load(criterion)
    }
}
