/*
 * Builds the two boost settings view models, wiring each to the services and executor contexts it
 * receives. The boost view model's interactor reports through a presenter. That presenter posts
 * into the same MutableLiveData the view model exposes, so results of refresh reach observers of
 * getState. The update view model gets its own LiveData plus the IO and main contexts.
 */
package net.jalvivia.android.me.settings.boost

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.time.Clock
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.BoostService
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.me.settings.boost.core.BoostStatusChecker
import net.jalvivia.android.me.settings.boost.core.BoostStatusUpdater
import net.jalvivia.android.me.settings.boost.presentation.BoostPresenter
import net.jalvivia.android.me.settings.boost.presentation.BoostViewState
import net.jalvivia.android.me.settings.boost.repository.AccountSettingsRepository
import net.jalvivia.android.me.settings.boost.repository.BoostSettingsRepository

class BoostViewModelFactory(
  private val resources: Resources,
  private val clock: Clock,
  private val boostService: BoostService,
  private val executorFactory: ExecutorFactory,
  private val accountService: AccountService
) : ViewModelProvider.Factory {

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // Matches the exact requested class, so subclasses and other view models fall through to the
    // exception. The cast to T holds because each branch builds the class it matched.
    return when (modelClass) {
      SettingsGetBoostViewModel::class.java -> {
        createBoostViewModel()
      }
      SettingsUpdateAccountViewModel::class.java -> {
        createUpdateViewModel()
      }
      else -> {
        throw IllegalArgumentException("Cannot build view model: $modelClass")
      }
    } as T
  }

  private fun createBoostViewModel(): SettingsGetBoostViewModel {
    return MutableLiveData<BoostViewState>().let {
      SettingsGetBoostViewModel(
        interactor = createInteractor(it),
        liveData = it,
        coroutineContext = executorFactory.ioContext
      )
    }
  }

  private fun createUpdateViewModel(): SettingsUpdateAccountViewModel {
    return SettingsUpdateAccountViewModel(
      mutableLiveData = MutableLiveData(),
      accountService = accountService,
      coroutineContext = executorFactory.ioContext,
      coroutineMainContext = executorFactory.mainContext
    )
  }

  /**
   * postValue is used because refresh runs on the IO context, and postValue may be called off the
   * main thread. Each call creates new repositories and a new summary mapper.
   */
  private fun createInteractor(it: MutableLiveData<BoostViewState>): BoostStatusUpdater {
    val presenter = BoostPresenter(
      view = it::postValue,
      resources = resources,
      clock = clock
    )
    return BoostStatusChecker(
      presenter = presenter,
      accountRepository = AccountSettingsRepository(accountService),
      boostRepositoryImpl = BoostSettingsRepository(boostService, DefaultBoostSummaryMapper())
    )
  }

}
