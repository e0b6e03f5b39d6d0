/*
 * Exposes subscription settings to the UI by starting background loads through the interactor and
 * AR cancellation reactivation through the payment service. Results reach observers through the
 * shared liveData, which the interactor's presenter feeds, rather than through return values.
 */
package net.jalvivia.android.me.settings.subscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.PaymentService
import net.jalvivia.android.me.settings.subscription.core.SettingsSubscriptionInteractor
import net.jalvivia.android.me.settings.subscription.presentation.SettingsSubscriptionState
import timber.log.Timber

class SettingsSubscriptionViewModel(
    private val interactor: SettingsSubscriptionInteractor,
    val liveData: LiveData<SettingsSubscriptionState>,
    private val coroutineContext : CoroutineContext,
    private val mainContext : CoroutineContext,
    private val webViewPaymentService: PaymentService
) : ViewModel() {

    fun getSubscription() {
        viewModelScope.launch(coroutineContext) {
            interactor.load()
        }
    }

    /**
     * Runs the reactivation request on the background context. onReactivate fires only when the
     * response reports success, and an XlException is logged instead of thrown. Either way the
     * subscription is reloaded afterwards, so the state matches the server.
     */
    fun postARCancellationReactivate(onReactivate: () -> Unit) {
        viewModelScope.launch(coroutineContext) {
            try {
                if (webViewPaymentService.reactivateArCancellation().isSuccessful) {
                    // The callback touches the UI, so it runs on the main context
                    launch(mainContext) {
                        onReactivate()
                    }
                }
            } catch (e: XlException) {
                Timber.e(e)
            }
            interactor.load()
        }
    }

}
