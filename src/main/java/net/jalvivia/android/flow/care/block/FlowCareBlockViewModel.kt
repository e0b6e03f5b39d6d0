/*
 * Starts blocks off the main thread and exposes the module's shared LiveData, which the presenter
 * fills with the result.
 */
package net.jalvivia.android.flow.care.block

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.flow.care.FlowCareViewData
import net.jalvivia.android.flow.care.block.core.BlockUseCase
import net.jalvivia.android.flow.care.block.presentation.BlockViewData
import kotlin.coroutines.CoroutineContext

class FlowCareBlockViewModel(
    private val coroutineContext: CoroutineContext,
    private val interactor: BlockUseCase,
    val liveData: LiveData<BlockViewData>,
) : ViewModel() {

    fun block(flowCareViewData: FlowCareViewData) {
        // Runs in viewModelScope, so a block still in flight is cancelled when the view model is
        // cleared.
        viewModelScope.launch(coroutineContext) {
            interactor.block(flowCareViewData)
        }
    }

}
