/*
 * Exposes the shared state stream and runs interaction loads on the injected context inside
 * viewModelScope. Results arrive through liveData, not as return values.
 */
package net.jalvivia.android.common.profile.interactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.common.profile.interactions.core.ProfileInteractionsInteractor
import net.jalvivia.android.common.profile.interactions.presentation.ProfileInteractionsViewState

class ProfileInteractionsViewModel(
    private val coroutineContext: CoroutineContext,
    private val interactor: ProfileInteractionsInteractor,
    val liveData: LiveData<ProfileInteractionsViewState>
) : ViewModel() {

    fun getMemberInteractions(aboId: String) {
        // Each call launches an independent load, so repeated calls may post their states in any
        // completion order.
        viewModelScope.launch(coroutineContext) {
            interactor.loadInteractions(aboId)
        }
    }

}
