/*
 * Exposes the previous-profile screen to the UI. load runs the interactor in viewModelScope with
 * the injected context, so the work is cancelled when the view model is cleared. The state
 * LiveData is passed in and is not written here, and tooltip dismissal is forwarded to the
 * interactions store.
 */
package net.jalvivia.android.one.profile.view.previous.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.one.profile.view.previous.profile.core.PreviousProfileInteractor
import net.jalvivia.android.one.profile.view.previous.profile.presentation.PreviousProfileState

class PreviousProfileViewModel(
    private val coroutineContext: CoroutineContext,
    val liveData: LiveData<PreviousProfileState>,
    private val interactor: PreviousProfileInteractor,
    private val interactionsStore: InteractionsStore
) : ViewModel() {
    fun load() = viewModelScope.launch(coroutineContext) {
        interactor.execute()
    }

    fun dismissTooltip() {
        interactionsStore.onTooltipDismissed()
    }

}
