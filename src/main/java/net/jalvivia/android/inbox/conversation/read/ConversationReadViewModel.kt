/*
 * Lets the UI mark a thread as read without blocking. The interactor call runs in viewModelScope
 * on the given context, returns nothing to the caller and is cancelled when the view model is
 * cleared.
 */
package net.jalvivia.android.inbox.conversation.read

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.inbox.conversation.read.core.ConversationRead
import kotlin.coroutines.CoroutineContext

class ConversationReadViewModel(
    private val coroutineContext: CoroutineContext,
    private val interactor : ConversationRead
) : ViewModel() {

    fun markAsRead(threadId: String, memberId: String?, contactId: String) {
        viewModelScope.launch(coroutineContext) {
            interactor.markAsRead(threadId, memberId, contactId)
        }
    }
}
