/*
 * Sends the user's smart boost choice to the account service off the main thread and reports the
 * result through LiveData. updateAccount runs the request in coroutineContext, then switches to
 * coroutineMainContext to post Success or Failure to observers of liveData.
 */
package net.jalvivia.android.me.settings.boost

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.account.JsonAccount
import net.jalvivia.android.api.xl.models.account.JsonAccountResponse
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.me.settings.boost.presentation.UpdateAccountState
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

internal class SettingsUpdateAccountViewModel(
    private val mutableLiveData: MutableLiveData<UpdateAccountState>,
    private val accountService: AccountService,
    private val coroutineContext: CoroutineContext,
    private val coroutineMainContext: CoroutineContext
) : ViewModel() {

    /**
     * Read-only view of the injected MutableLiveData, so only this class sets the state.
     */
    val liveData: LiveData<UpdateAccountState> = mutableLiveData

    fun updateAccount(smart: Boolean) {
        viewModelScope.launch(coroutineContext) {
            try {
                // The smart flag becomes boostAutoRefillEnabled in the request body; an
                // XlException thrown here skips the Success post and goes to the catch block.
                accountService.putMeAccount(JsonAccountResponse(JsonAccount(boostAutoRefillEnabled = smart)))
                viewModelScope.launch(coroutineMainContext) {
                    mutableLiveData.value = UpdateAccountState.Success
                }
            }
            catch (e: XlException) {
                Timber.e(e)
                // The state is set inside a coroutineMainContext launch because LiveData.value
                // must be assigned on the main thread.
                viewModelScope.launch(coroutineMainContext) {
                    mutableLiveData.value = UpdateAccountState.Failure
                }
            }
        }
    }

}
