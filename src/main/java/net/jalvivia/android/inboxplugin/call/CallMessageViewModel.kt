/*
 * Exposes the injected call-state LiveData and starts call-message loads on viewModelScope with
 * the given coroutine context. Nothing is returned to the caller, so state is read only through
 * messageState.
 */
package net.jalvivia.android.inboxplugin.call

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.inboxplugin.call.core.CallInteractor
import net.jalvivia.android.inboxplugin.call.presentation.CallState
import kotlin.coroutines.CoroutineContext

class CallMessageViewModel(
    private val coroutineContext: CoroutineContext,
    private val interactor: CallInteractor,
    private val liveData: LiveData<CallState>
) : ViewModel() {

    @Suppress("MemberVisibilityCanBePrivate")
    val messageState: LiveData<CallState>
        get() = liveData

    fun loadCallMessage(roomId: String) {
        // The launched coroutine is cancelled with viewModelScope when the ViewModel is cleared.
        viewModelScope.launch(coroutineContext) {
            interactor.loadCallMessage(roomId)
        }
    }
}
