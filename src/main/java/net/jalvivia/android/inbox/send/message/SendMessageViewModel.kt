/*
 * Exposes sending to the UI. send runs the interactor call in viewModelScope with the injected
 * context, so the work is cancelled when the ViewModel is cleared. Outcomes reach observers
 * through liveData rather than through the returned Job.
 */
package net.jalvivia.android.inbox.send.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import net.jalvivia.android.inbox.send.message.core.SendMessage
import net.jalvivia.android.inbox.send.message.core.SendMessageUseCase
import net.jalvivia.android.inbox.send.message.core.SendMessageViewState

class SendMessageViewModel(
    private val coroutineContext: CoroutineContext,
    val liveData: LiveData<SendMessageViewState>,
    private val interactor: SendMessageUseCase
) : ViewModel() {

    fun send(message: SendMessage) =
        viewModelScope.launch(coroutineContext) {
            interactor.send(message)
        }
}
