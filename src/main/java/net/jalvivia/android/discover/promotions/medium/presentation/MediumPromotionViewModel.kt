/*
 * Starts a medium promotion load in viewModelScope, running on the injected coroutine context, so
 * the work is cancelled when the ViewModel is cleared. get returns nothing, and this class only
 * exposes liveData and never writes to it.
 */
package net.jalvivia.android.discover.promotions.medium.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.discover.promotions.medium.core.MediumPromotionInteractor

class MediumPromotionViewModel(
    val liveData: LiveData<MediumPromotionState>,
    private val interactor: MediumPromotionInteractor,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    fun get() {
        // Each call launches a new coroutine.
        viewModelScope.launch(coroutineContext) {
            interactor.get()
        }
    }
}
