/*
 * Records and clears the local typing time in a TypingMessageStore, and separately sends typing
 * events through the websocket publisher, so callers decide when each of these happens.
 */
package net.jalvivia.android.inbox.typing.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.jalvivia.android.inbox.typing.message.store.TypingMessageStore
import net.jalvivia.android.websocket.api.WebSocketEventPublisher
import net.jalvivia.android.websocket.api.sendTypingEvent
import kotlin.coroutines.CoroutineContext

class TypingMessageViewModel(
    private val coroutineContext: CoroutineContext,
    private val eventPublisher: WebSocketEventPublisher,
    private val typingMessageStore: TypingMessageStore
) : ViewModel() {

    fun startTyping() {
        typingMessageStore.record()
    }

    fun stopTyping() {
        typingMessageStore.invalidate()
    }

    /**
     * The returned Job lets the caller cancel or await the send, and viewModelScope cancels it
     * when the ViewModel is cleared.
     */
    fun typeMessage(aboId: Int): Job = viewModelScope.launch(coroutineContext) {
        eventPublisher.sendTypingEvent(aboId)
    }
}
