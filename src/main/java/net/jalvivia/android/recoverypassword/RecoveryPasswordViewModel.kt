/*
 * Sends a password recovery request for an email and an optional captcha token off the main
 * thread. It publishes the outcome as a RecoveryPasswordState through liveData. recoverPassword
 * makes the service call on ioContext and switches to mainContext only to set the result, so
 * observers always receive it on that context.
 */
package net.jalvivia.android.recoverypassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.accounts.passwordrecovery.PasswordRecovery
import net.jalvivia.android.api.xl.models.apixl.accounts.passwordrecovery.PasswordRecoveryItem
import net.jalvivia.android.api.xl.models.apixl.accounts.passwordrecovery.PasswordRecoveryMetas
import net.jalvivia.android.api.xl.services.AccountService
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class RecoveryPasswordViewModel constructor(
    private val accountService: AccountService,
    private val mainContext: CoroutineContext,
    private val ioContext: CoroutineContext,
    private val mutableLiveData: MutableLiveData<RecoveryPasswordState> = MutableLiveData()
) : ViewModel() {

    /**
     * Read-only view of the backing MutableLiveData, which can be supplied through the constructor
     * instead of the default one.
     */
    val liveData: LiveData<RecoveryPasswordState> = mutableLiveData

    fun recoverPassword(email: String, token: String?): Job {
        // Returns the Job so callers can wait on or cancel this one request; it is also cancelled
        // when viewModelScope ends.
        return viewModelScope.launch(ioContext) {
            try {
                val response = accountService.recoverPassword(
                        PasswordRecovery(item = PasswordRecoveryItem(email = email), metas = PasswordRecoveryMetas(captchaToken = token))
                )
                // LiveData.value may only be set on the main thread, hence the nested launch on
                // mainContext; any response that is not successful maps to Failure.
                launch(mainContext) { mutableLiveData.value = if (response.isSuccessful) RecoveryPasswordState.Success else RecoveryPasswordState.Failure }
            } catch (xe: XlException) {
                // Only XlException is caught here; it is logged and then reported to observers as
                // Failure.
                Timber.e(xe)
                launch(mainContext) { mutableLiveData.value = RecoveryPasswordState.Failure }
            }
        }
    }

}
