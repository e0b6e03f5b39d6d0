/*
 * Wires the password step together: the presenter posts PasswordFormState values into one
 * MutableLiveData, the interactor drives that presenter and the account repository, and the view
 * model exposes the same LiveData. A submit's outcome therefore reaches observers only through
 * this shared state.
 */
package net.jalvivia.android.reg.form.password

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.reg.form.password.core.PasswordFormInteractor
import net.jalvivia.android.reg.form.password.presenter.PasswordFormPresenter
import net.jalvivia.android.reg.form.password.presenter.PasswordFormState
import net.jalvivia.android.reg.form.password.repository.PasswordAccountRepository
import kotlin.coroutines.CoroutineContext

class PasswordModule(accountService: AccountService, resources: Resources,coroutineContext: CoroutineContext) {

  val viewModel: PasswordRegformViewModel

  init {
    // postValue lets the presenter publish from a background coroutine.
    val state = MutableLiveData<PasswordFormState>()
    viewModel = PasswordRegformViewModel(
      PasswordFormInteractor(
        PasswordFormPresenter(
          view = state::postValue,
          resources = resources
        ), repository = PasswordAccountRepository(accountService)
      ),
      liveData = state,
      coroutineContext = coroutineContext
    )
  }

}
