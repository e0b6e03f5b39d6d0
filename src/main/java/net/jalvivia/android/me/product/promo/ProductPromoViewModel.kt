/*
 * Gives the UI the promo LiveData and starts the interactor's load in viewModelScope on the
 * injected context, returning the Job.
 */
package net.jalvivia.android.me.product.promo

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.jalvivia.android.me.product.promo.core.ProductPromoInteractor
import net.jalvivia.android.me.product.promo.presentation.ProductPromoViewState

class ProductPromoViewModel(
    private val coroutineContext: CoroutineContext,
    val liveData: LiveData<ProductPromoViewState>,
    private val interactor: ProductPromoInteractor
) : ViewModel() {

    /**
     * The injected context chooses the dispatcher; load() is not suspending, so clearing the
     * ViewModel cannot interrupt it once started.
     */
    fun load(): Job = viewModelScope.launch(coroutineContext) {
        interactor.load()
    }

}
