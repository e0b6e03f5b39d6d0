/*
 * Builds the zen view model and its dependency chain. One MutableLiveData is created per view
 * model and serves two roles: the presenter writes to it with postValue, and the view model
 * exposes it as viewState. Loading runs on executorFactory.ioContext. postValue may be called from
 * a non-main thread, and LiveData delivers the value to observers on the main thread.
 */
package net.jalvivia.android.me.settings.zen

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.common.eligibility.repository.CatalogEligibilityMapper
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.me.settings.zen.core.SettingsZenInteractor
import net.jalvivia.android.me.settings.zen.core.SettingsZenUseCase
import net.jalvivia.android.me.settings.zen.presentation.SettingsZenPresenter
import net.jalvivia.android.me.settings.zen.presentation.SettingsZenViewState
import net.jalvivia.android.me.settings.zen.repository.SettingsEligibilityRepository

class SettingsZenViewModelFactory(
    private val executorFactory: ExecutorFactory,
    private val resources: Resources,
    private val accountGateway: AccountGateway,
    private val eligibilityService: EligibilityService,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass != SettingsZenViewModel::class.java) {
            throw IllegalArgumentException("Cannot build view model: $modelClass")
        } else {
            @Suppress("UNCHECKED_CAST")
            createViewModel() as T
        }

    private fun createViewModel(): SettingsZenViewModel =
        MutableLiveData<SettingsZenViewState>().let {
            // The same LiveData instance is passed to both the interactor chain and the view
            // model, which connects the presenter's output to the fragment's observer.
            SettingsZenViewModel(
                createInteractor(it),
                it,
                executorFactory.ioContext
            )
        }

    private fun createInteractor(viewState: MutableLiveData<SettingsZenViewState>): SettingsZenUseCase =
        SettingsZenPresenter({ viewState.postValue(it) }, resources).let { presenter ->
            SettingsEligibilityRepository(
                eligibilityService,
                CatalogEligibilityMapper()
            ).let { repository ->
                SettingsZenInteractor(presenter, repository, accountGateway)
            }
        }
}
