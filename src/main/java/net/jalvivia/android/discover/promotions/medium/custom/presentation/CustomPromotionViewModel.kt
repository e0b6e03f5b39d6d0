/*
 * Exposes the state stream the screen observes and starts loads through the interactor. Nothing
 * here writes that stream, so states must be posted elsewhere, such as by the presenter the
 * factory wires in.
 */
package net.jalvivia.android.discover.promotions.medium.custom.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.discover.promotions.medium.custom.core.CustomPromotionInteractor
import kotlin.coroutines.CoroutineContext

class CustomPromotionViewModel(
    val liveData: LiveData<CustomPromotionState>,
    private val interactor: CustomPromotionInteractor,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    fun get() {
        viewModelScope.launch(coroutineContext) {
            interactor.get()
        }
    }
}
