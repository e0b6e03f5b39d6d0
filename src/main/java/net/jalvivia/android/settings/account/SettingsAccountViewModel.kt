/*
 * Exposes account settings state to the UI. getAccount runs interactor.getAccount on the given
 * context, and results come back through the live data given in, which the factory shares with the
 * presenter.
 */
package net.jalvivia.android.settings.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.settings.account.core.AccountInteractor
import net.jalvivia.android.settings.account.presentation.SettingsAccountViewState
import kotlin.coroutines.CoroutineContext

class SettingsAccountViewModel(
    private val interactor: AccountInteractor,
    private val liveData: LiveData<SettingsAccountViewState>,
    private val coroutineContext: CoroutineContext
    ) : ViewModel() {

    fun getLiveData(): LiveData<SettingsAccountViewState> = liveData

    fun getAccount(){
        // Launched in viewModelScope, so the call is cancelled when the view model is cleared.
        viewModelScope.launch(coroutineContext){
            interactor.getAccount()
        }
    }
}
