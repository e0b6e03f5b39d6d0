/*
 * Starts loading the payment card for an aboId in viewModelScope with the injected context. The
 * interactor's results reach the fragment through the injected LiveData, which this class does not
 * write.
 */
package net.jalvivia.android.one.profile.view.previous.profile.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.one.profile.view.previous.profile.payment.core.PreviousProfilePaymentInteractor
import net.jalvivia.android.one.profile.view.previous.profile.payment.presentation.PreviousProfilePaymentState

class PreviousProfilePaymentViewModel(
    private val coroutineContext: CoroutineContext,
    val liveData: LiveData<PreviousProfilePaymentState>,
    private val interactor: PreviousProfilePaymentInteractor
) : ViewModel() {

    fun load(aboId: String) = viewModelScope.launch(coroutineContext) {
        interactor.load(aboId)
    }
}
