/*
 * Builds the subscription settings view model and wires its object graph by hand. One
 * MutableLiveData is created per view model and used two ways: the view model exposes it as
 * read-only LiveData, and the presenter writes to it through postValue. That way, state produced
 * on the IO context reaches observers on the main thread. The interactor combines the
 * account-backed subscription repository, the payment-service repository and remote config.
 */
package net.jalvivia.android.me.settings.subscription

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.time.Clock
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.PaymentService
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.me.settings.subscription.core.DefaultSettingsSubscriptionInteractor
import net.jalvivia.android.me.settings.subscription.core.SettingsSubscriptionInteractor
import net.jalvivia.android.me.settings.subscription.presentation.SettingsSubscriptionPresenterImpl
import net.jalvivia.android.me.settings.subscription.presentation.SettingsSubscriptionState
import net.jalvivia.android.me.settings.subscription.repository.SubscriptionRepository
import net.jalvivia.android.me.settings.subscription.repository.WebViewPaymentRepository
import net.jalvivia.remoteconfig.RemoteConfig

class SettingsSubscriptionViewModelFactory(
    private val executorFactory: ExecutorFactory,
    private val resources: Resources,
    private val accountService: AccountService,
    private val remoteConfig: RemoteConfig,
    private val clock: Clock,
    private val webViewPaymentService: PaymentService
) : ViewModelProvider.Factory {
    /**
     * Only SettingsSubscriptionViewModel is supported, and any other class throws
     * IllegalArgumentException, so the unchecked cast only ever returns the requested type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == SettingsSubscriptionViewModel::class.java) {
            @Suppress("UNCHECKED_CAST")
            return createViewModel() as T
        }
        throw IllegalArgumentException("Cannot build view model: $modelClass")
    }

    private fun createViewModel(): SettingsSubscriptionViewModel {
        // A fresh state holder is made on each call, so separate view models never share state.
        val liveState = MutableLiveData<SettingsSubscriptionState>()
        return SettingsSubscriptionViewModel(
            createInteractor(liveState),
            liveState,
            executorFactory.ioContext,
            executorFactory.mainContext,
            webViewPaymentService
        )
    }

    private fun createInteractor(liveState: MutableLiveData<SettingsSubscriptionState>): SettingsSubscriptionInteractor {
        // postValue is passed instead of setValue because the presenter is called from load, which
        // runs on the IO context, and LiveData's setValue fails off the main thread.
        val presenter = createPresenter(liveState::postValue)
        val repository = createSubscriptionRepository()
        val arRepository = createArcRepository()
        return DefaultSettingsSubscriptionInteractor(presenter, repository, arRepository, remoteConfig)
    }

    private fun createPresenter(onState: (SettingsSubscriptionState) -> Unit): SettingsSubscriptionPresenterImpl {

        return SettingsSubscriptionPresenterImpl(
            onState,
            resources,
            clock
        )
    }

    private fun createSubscriptionRepository(): SubscriptionRepository {
        return SubscriptionRepository(accountService, clock)
    }

    private fun createArcRepository(): WebViewPaymentRepository {
        return WebViewPaymentRepository(webViewPaymentService)
    }
}
