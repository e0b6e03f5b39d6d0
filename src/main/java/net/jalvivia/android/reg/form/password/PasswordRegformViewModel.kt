/*
 * Starts a password submit in a coroutine and returns nothing; the outcome arrives only as states
 * on liveData.
 */
package net.jalvivia.android.reg.form.password

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.reg.form.password.core.PasswordFormActions
import net.jalvivia.android.reg.form.password.presenter.PasswordFormState
import kotlin.coroutines.CoroutineContext

class PasswordRegformViewModel(
  private val interactor: PasswordFormActions,
  val liveData: LiveData<PasswordFormState>,
  private val coroutineContext: CoroutineContext
) : ViewModel() {

  fun validate(nickname: String, password: String) {
    // The job is cancelled when the view model is cleared; the injected context is added to
    // viewModelScope's context.
    viewModelScope.launch(coroutineContext) {
      interactor.submit(nickname, password)
    }
  }

}
