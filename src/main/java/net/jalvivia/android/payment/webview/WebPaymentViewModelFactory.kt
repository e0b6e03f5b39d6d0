/*
 * Creates the payment screen view models for ViewModelProvider, passing the IO and main contexts
 * from executorFactory, a PaymentService from serviceFactory, and the tracking provider into
 * WebPaymentViewModel.
 */
package net.jalvivia.android.payment.webview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.PaymentService
import net.jalvivia.android.common.tracking.PrivacyTrackerData
import net.jalvivia.android.executor.ExecutorFactory

class WebPaymentViewModelFactory(
    private val executorFactory: ExecutorFactory,
    private val serviceFactory: ServiceFactory,
    private val trackingProvider: () -> PrivacyTrackerData
) : ViewModelProvider.Factory {
    /**
     * The cast holds because each branch returns an instance of the class it matched; any other
     * class throws IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when (modelClass) {
            WebPaymentViewModel::class.java -> createWebPaymentViewModel()
            PaymentViewModel::class.java -> createDetailsViewModel()
            else -> throw IllegalArgumentException("cannot build $modelClass")
        } as T

    private fun createDetailsViewModel() =
        PaymentViewModel()

    /**
     * A new instance is built on each call; reuse across configuration changes relies on
     * ViewModelProvider caching it.
     */
    private fun createWebPaymentViewModel(): WebPaymentViewModel =
        WebPaymentViewModel(
            executorFactory.ioContext,
            executorFactory.mainContext,
            serviceFactory.get(PaymentService::class.java),
            trackingProvider
        )
}
