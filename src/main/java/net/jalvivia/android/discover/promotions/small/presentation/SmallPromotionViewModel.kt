/*
 * Exposes the LiveData it was given as state and runs PromotionInteractor.load on the injected
 * executor; the ViewModel itself never writes to state.
 */
package net.jalvivia.android.discover.promotions.small.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.Executor
import net.jalvivia.android.discover.promotions.small.core.PromotionInteractor

class SmallPromotionViewModel(
    liveData: LiveData<PromotionState>,
    private val interactor: PromotionInteractor,
    private val executor: Executor
) : ViewModel() {

    val state: LiveData<PromotionState> = liveData

    fun load() {
        executor.execute { interactor.load() }
    }
}
