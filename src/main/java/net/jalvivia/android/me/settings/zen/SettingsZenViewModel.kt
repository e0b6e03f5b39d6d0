/*
 * Starts eligibility loading but does not return the result. The interactor pushes its outcome
 * into the viewState LiveData, which is injected from outside this class.
 */
package net.jalvivia.android.me.settings.zen

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.me.settings.zen.core.SettingsZenUseCase
import net.jalvivia.android.me.settings.zen.presentation.SettingsZenViewState
import kotlin.coroutines.CoroutineContext

class SettingsZenViewModel(
    private val interactor: SettingsZenUseCase,
    val viewState: LiveData<SettingsZenViewState>,
    private val coroutineContext: CoroutineContext
) :
    ViewModel() {

    fun getEligibility() {
        // Each call launches a separate coroutine on the given context, so overlapping calls, such
        // as repeated resumes, can run at the same time. All of them are cancelled when the view
        // model is cleared.
        viewModelScope.launch(coroutineContext) {
                interactor.loadEligibility()
        }
    }
}
