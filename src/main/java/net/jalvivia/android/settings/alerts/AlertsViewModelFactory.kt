/*
 * Builds AlertsViewModel with its whole dependency graph. One AlertOptinStore is shared by the
 * repository and the view model. The interactor combines the settings repository with a presenter,
 * and one MutableLiveData is posted to by the presenter and exposed by the view model. Each call
 * builds a new graph, and any other requested class is rejected with IllegalArgumentException.
 */
package net.jalvivia.android.settings.alerts

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.settings.alerts.core.AlertsInteractor
import net.jalvivia.android.settings.alerts.presenter.AlertsPresenter
import net.jalvivia.android.settings.alerts.presenter.AlertsViewState
import net.jalvivia.android.settings.alerts.repository.AlertOptinStore
import net.jalvivia.android.settings.alerts.repository.AlertSettingsRepositoryImpl

class AlertsViewModelFactory(
    private val executorFactory: ExecutorFactory,
    private val serviceFactory: ServiceFactory,
    private val resources: Resources,
    private val brandResources: BrandResources,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass == AlertsViewModel::class.java)
            /**
             * The unchecked cast holds because modelClass was just found equal to
             * AlertsViewModel's class.
             */
            createViewModel() as T
        else
            throw IllegalArgumentException("Cannot build view model: $modelClass")

    fun createViewModel(): AlertsViewModel {
        // The same store instance goes to the repository and to the view model, so the view
        // model's observer is registered on the store the repository uses.
        val store = AlertOptinStore(serviceFactory.get(AccountService::class.java))
        val mutableLiveData = MutableLiveData<AlertsViewState>()
        // The presenter posts through postValue, which LiveData allows from any thread, unlike
        // setValue; this matters because the interactor runs on the IO context.
        val interactor = AlertsInteractor(
            repository = AlertSettingsRepositoryImpl(
                store,
                service = serviceFactory.get(MembersService::class.java),
            ),
            presenter = AlertsPresenter(
                resources = resources,
                brandResources = brandResources,
                view = mutableLiveData::postValue
            )
        )
        // With ioContext, the coroutines started by load and updateValue run off the main thread.
        return AlertsViewModel(executorFactory.ioContext, store, interactor, mutableLiveData)
    }
}
