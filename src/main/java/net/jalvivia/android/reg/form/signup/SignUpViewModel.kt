/*
 * Exposes the sign-up state stream and starts account creation in the view model's scope.
 */
package net.jalvivia.android.reg.form.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.reg.form.RegformViewData
import net.jalvivia.android.reg.form.signup.core.SignUpInteractor
import net.jalvivia.android.reg.form.signup.presenter.SignUpViewState
import kotlin.coroutines.CoroutineContext

class SignUpViewModel(
        private val interactor: SignUpInteractor,
        val liveData: LiveData<SignUpViewState>,
        private val coroutineContext: CoroutineContext
) : ViewModel() {

    fun createAccount(regformViewData: RegformViewData, captchaResponse: String? = null) {
        // The interactor call is blocking, so the supplied coroutineContext decides which thread
        // runs the network requests. Results reach observers only through liveData, never as a
        // return value.
        viewModelScope.launch(coroutineContext) {
            interactor.createAccount(regformViewData, captchaResponse)
        }
    }
}
