/*
 * Starts a load through the interactor for a given id and exposes a LiveData of view states that
 * it receives ready-made; it never writes to that LiveData itself.
 */
package net.jalvivia.android.one.profile.view.nudge.to.init

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.one.profile.view.nudge.to.init.core.NudgeToInitInteractor
import net.jalvivia.android.one.profile.view.nudge.to.init.presentation.NudgeToInitViewState
import kotlin.coroutines.CoroutineContext

class NudgeToInitViewModel(
    private val coroutineContext: CoroutineContext,
    val liveData: LiveData<NudgeToInitViewState>,
    private val interactor: NudgeToInitInteractor
) : ViewModel() {

    /**
     * Launched in viewModelScope with the injected context, so the load is cancelled when the
     * ViewModel is cleared.
     */
    fun load(aboId: String) = viewModelScope.launch(coroutineContext) {
        interactor.load(aboId)
    }

}
