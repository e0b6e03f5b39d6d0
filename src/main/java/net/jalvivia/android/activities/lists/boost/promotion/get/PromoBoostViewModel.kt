/*
 * Lets the screen start the promo lookup inside viewModelScope and exposes the state LiveData that
 * the presenter fills.
 */
package net.jalvivia.android.activities.lists.boost.promotion.get

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.jalvivia.android.activities.lists.boost.promotion.get.core.PromoBoostInteractor

class PromoBoostViewModel(
    private val coroutineContext: CoroutineContext,
    private val interactor: PromoBoostInteractor,
    val liveData: LiveData<PromoBoostState>
) : ViewModel() {

    /**
     * The Job is cancelled along with the ViewModel, and the injected context decides which thread
     * runs the blocking interactor call.
     */
    fun get(): Job =
        viewModelScope.launch(coroutineContext) {
            interactor.get()
        }
}
