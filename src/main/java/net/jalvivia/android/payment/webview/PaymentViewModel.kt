/*
 * Holds the checkout's actions and outcome as mutable LiveData, from which state derives a view
 * state for each action.
 */
package net.jalvivia.android.payment.webview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

/** The checkout screen's state, shared by the activity and its web fragment. */
class PaymentViewModel : ViewModel() {

    val actions = MutableLiveData<WebPaymentAction>()

    val outcome = MutableLiveData<PaymentOutcome>()

    /**
     * map updates state only while state has an active observer, and only from actions; setting
     * outcome never changes it.
     */
    val state: LiveData<PaymentViewState> = actions.map {
        when (it) {
            WebPaymentAction.Load -> PaymentViewState.Loading
            WebPaymentAction.Close -> PaymentViewState.Content
            WebPaymentAction.Cancel -> PaymentViewState.Error
        }
    }
}

sealed class WebPaymentAction {
    object Load : WebPaymentAction()
    object Close : WebPaymentAction()
    object Cancel : WebPaymentAction()
}

sealed class PaymentViewState {
    object Loading : PaymentViewState()
    object Content : PaymentViewState()
    object Error : PaymentViewState()
}
