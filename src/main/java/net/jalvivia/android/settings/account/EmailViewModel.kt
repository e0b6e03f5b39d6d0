/*
 * Asks the account service to resend an email and reports the outcome as EmailViewState through
 * live data. The network calls run on coroutineContext, and each state change is launched onto
 * coroutineMainContext because setValue has to run on the main thread. liveData gives observers a
 * read-only view.
 */
package net.jalvivia.android.settings.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.settings.account.presentation.EmailViewState
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class EmailViewModel(
        private val mutableLiveData: MutableLiveData<EmailViewState>,
        private val accountService: AccountService,
        private val coroutineContext: CoroutineContext,
        private val coroutineMainContext: CoroutineContext
) : ViewModel() {

    private fun emailResendError() {
        viewModelScope.launch(coroutineMainContext) {
            mutableLiveData.setValue(EmailViewState.Error)
        }
    }

    fun resendEmail() {
        viewModelScope.launch(coroutineContext) {
            try {
              val response =  accountService.resendEmail()
                if(response.isSuccessful){
                   // The elvis branch fires when the body, the account or the email is null. A
                   // non-null email makes the inner let return the launched Job, so no error
                   // follows.
                   accountService.getMeAccount().body?.account?.let {
                       account ->
                       account.email?.let {
                           email ->
                            accountService.getMeAccount()
                            viewModelScope.launch(coroutineMainContext) {
                               mutableLiveData.setValue(EmailViewState.EmailSentState(email))
                            }
                       }
                   } ?: emailResendError()
                }else{
                    emailResendError()
                }
            } catch (e: XlException) {
                Timber.e(e)
                emailResendError()
            }
        }
    }

    val liveData: LiveData<EmailViewState>
        get() = mutableLiveData
}
