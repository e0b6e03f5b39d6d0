/*
 * Builds SettingsPremiumViewModel together with all of its collaborators. One MutableLiveData is
 * shared: the view model exposes it read-only and the presenter writes to it. The checker receives
 * that presenter, an eligibility repository built over the service with a catalog mapper, and the
 * account gateway.
 */
package net.jalvivia.android.me.settings.premium

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.common.eligibility.repository.CatalogEligibilityMapper
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.me.settings.premium.core.PremiumEligibilityCheck
import net.jalvivia.android.me.settings.premium.core.SettingsPremiumChecker
import net.jalvivia.android.me.settings.premium.presentation.PremiumViewPresenter
import net.jalvivia.android.me.settings.premium.presentation.PremiumViewState
import net.jalvivia.android.me.settings.premium.repository.PremiumEligibilityRepositoryImpl

internal class SettingsPremiumViewModelFactory(
    private val executorFactory: ExecutorFactory,
    private val resources: Resources,
    private val accountGateway: AccountGateway,
    private val eligibilityService: EligibilityService
): ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when(modelClass) {
        SettingsPremiumViewModel::class.java -> createViewModel()
        else -> throw IllegalArgumentException("Cannot build view model: $modelClass")
    } as T

    private fun createViewModel() = MutableLiveData<PremiumViewState>().let { liveData ->
        SettingsPremiumViewModel(
            interactor = createInteractor(liveData),
            liveData = liveData,
            coroutineContext = executorFactory.ioContext
        )
    }

    private fun createInteractor(
        viewPostBridge: MutableLiveData<PremiumViewState>
    ): PremiumEligibilityCheck {
        // postValue may be called from a background thread, which matters because the check runs
        // on the IO context.
        val presenter = PremiumViewPresenter(viewPostBridge::postValue, resources)
        return SettingsPremiumChecker(
            presenter = presenter,
            repository = PremiumEligibilityRepositoryImpl(
                eligibilityService = eligibilityService,
                eligibilityParser = CatalogEligibilityMapper()
            ),
            accountGateway = accountGateway
        )
    }
}
