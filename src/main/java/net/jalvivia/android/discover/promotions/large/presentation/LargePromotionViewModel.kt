/*
 * Exposes promotion state to the UI and starts loads; the ViewModel never writes liveData itself.
 */
package net.jalvivia.android.discover.promotions.large.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.discover.promotions.large.core.LargePromotionInteractor

internal class LargePromotionViewModel(
    val liveData: LiveData<PromotionState>,
    private val interactor: LargePromotionInteractor,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    fun get() {
        // Runs the blocking interactor in the injected context, so presenter callbacks run there
        // too. Each call starts a new coroutine, and that coroutine is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch(coroutineContext) { interactor.get() }
    }
}
