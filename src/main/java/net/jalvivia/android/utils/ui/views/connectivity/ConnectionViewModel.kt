/*
 * Hands connection-bar updates from the UI to a ConnectionInteractor in a coroutine on the
 * injected context, and exposes the connectionState LiveData it receives so views can observe the
 * result.
 */
package net.jalvivia.android.utils.ui.views.connectivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.utils.ui.views.connectivity.interactor.ConnectionInteractor
import net.jalvivia.android.utils.ui.views.connectivity.presentation.ConnectionState
import kotlin.coroutines.CoroutineContext

class ConnectionViewModel(
    private val coroutineContext: CoroutineContext,
    val connectionState: LiveData<ConnectionState>,
    val interactor: ConnectionInteractor
) : ViewModel() {

    /**
     * Runs in viewModelScope, so a pending dispatch is cancelled when the ViewModel is cleared.
     * The returned Job is the function's value.
     */
    fun updateConnectedBar(isConnected: Boolean, isInProgress: Boolean) = viewModelScope.launch(coroutineContext) {
        interactor.dispatch(isConnected, isInProgress)
    }

}
