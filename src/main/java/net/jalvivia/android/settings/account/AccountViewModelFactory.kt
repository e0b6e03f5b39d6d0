/*
 * Builds the two account view models for ViewModelProvider, choosing by the requested class. For
 * SettingsAccountViewModel, one MutableLiveData is shared: the view model exposes it and the
 * presenter posts states into it, with an interactor over a repository of the members and account
 * services. EmailViewModel gets its own empty live data plus the io and main contexts.
 */
package net.jalvivia.android.settings.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.settings.account.core.AccountInteractor
import net.jalvivia.android.settings.account.core.AccountInteractorImpl
import net.jalvivia.android.settings.account.presentation.SettingsAccountPresenter
import net.jalvivia.android.settings.account.presentation.SettingsAccountViewState
import net.jalvivia.android.settings.account.repository.AccountRepository

class AccountViewModelFactory(
    private val executorFactory: ExecutorFactory,
    private val membersService: MembersService,
    private val accountService: AccountService
    ) :ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        // The match is by exact class equality, so a subclass or any other class reaches the
        // IllegalArgumentException branch.
        val viewModel = when{
            modelClass == SettingsAccountViewModel::class.java -> createSettingsAccountViewModel()
            modelClass == EmailViewModel::class.java -> createAccountViewModel()

            else -> throw IllegalArgumentException("Cannot build view model: $modelClass")
        }
        // The unchecked cast holds because each branch returns an instance of the class it
        // matched.
        return viewModel as T
    }

    /**
     * postValue is used because the presenter may be called from the io context, and postValue can
     * be called from a background thread.
     */
    private fun createInteractor(liveData : MutableLiveData<SettingsAccountViewState>): AccountInteractor  = AccountInteractorImpl(
        presenter = SettingsAccountPresenter(postState = liveData::postValue),
        repository = AccountRepository(membersService, accountService)
    )

    private fun createAccountViewModel(): EmailViewModel {
        return EmailViewModel(
            mutableLiveData = MutableLiveData(),
            accountService =  accountService,
            coroutineContext = executorFactory.ioContext,
            coroutineMainContext = executorFactory.mainContext
        )
    }

    private fun createSettingsAccountViewModel(): SettingsAccountViewModel {
        // This one instance must reach both the interactor and the view model, or posted states
        // would never reach observers.
        val liveData = MutableLiveData<SettingsAccountViewState>()
        return SettingsAccountViewModel(
            interactor = createInteractor(liveData),
            liveData = liveData,
            coroutineContext = executorFactory.ioContext,

        )
    }
}
