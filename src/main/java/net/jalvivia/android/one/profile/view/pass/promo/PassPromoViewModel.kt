/*
 * Exposes promo state to the view through liveData and starts loading through the interactor. load
 * launches in viewModelScope with the injected coroutine context, so the work is cancelled when
 * the ViewModel is cleared. Each call starts a new, independent coroutine.
 */
package net.jalvivia.android.one.profile.view.pass.promo

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.one.profile.view.pass.promo.core.PassPromoInteractor
import net.jalvivia.android.one.profile.view.pass.promo.presentation.PassPromoState
import kotlin.coroutines.CoroutineContext

class PassPromoViewModel(
    private val coroutineContext: CoroutineContext,
    val liveData: LiveData<PassPromoState>,
    private val interactor: PassPromoInteractor
) : ViewModel() {

    fun load() = viewModelScope.launch(coroutineContext) {
        interactor.execute()
    }
}
