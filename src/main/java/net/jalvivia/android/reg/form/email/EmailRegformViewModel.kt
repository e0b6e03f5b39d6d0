/*
 * Exposes the email validation state and starts each check in its own coroutine.
 */
package net.jalvivia.android.reg.form.email

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.reg.form.email.core.EmailCheck
import net.jalvivia.android.reg.form.email.presenter.EmailViewState
import kotlin.coroutines.CoroutineContext

internal class EmailRegformViewModel(
    private val interactor: EmailCheck,
    val liveData: LiveData<EmailViewState>,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    fun validate(email: String) {
        // Launched in viewModelScope with the injected context, so the check is cancelled when the
        // view model is cleared.
        viewModelScope.launch(coroutineContext) {
            interactor.check(email)
        }
    }
}
