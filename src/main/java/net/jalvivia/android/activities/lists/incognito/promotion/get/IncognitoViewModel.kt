/*
 * Exposes the promotion state LiveData to the view and runs the incognito interactor on request.
 */
package net.jalvivia.android.activities.lists.incognito.promotion.get

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.activities.lists.incognito.promotion.get.core.IncognitoInteractor
import net.jalvivia.android.activities.lists.incognito.promotion.get.presentation.PromotionState
import kotlin.coroutines.CoroutineContext

class IncognitoViewModel(
    private val coroutineContext: CoroutineContext,
    private val interactor: IncognitoInteractor,
    val liveData: LiveData<PromotionState>
) : ViewModel() {

    fun handleIncognito() {
        // Each call launches a new coroutine in viewModelScope on the injected context, so
        // repeated calls run the interactor again. All of them are cancelled when the view model
        // is cleared, and whatever execute returns is ignored.
        viewModelScope.launch(coroutineContext) {
            interactor.execute()
        }
    }
}
