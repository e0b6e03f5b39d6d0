/*
 * ViewModel that loads an invitation card through the repository on the given coroutine context
 * and hands the result to the presenter. It only exposes cardState, which is passed in already
 * built, and never writes to it itself.
 */
package net.jalvivia.android.inbox.invitations.cards.conversation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.inbox.invitations.cards.conversation.core.ConversationCardListener
import net.jalvivia.android.inbox.invitations.cards.conversation.core.ConversationCardRepository
import net.jalvivia.android.inbox.invitations.cards.conversation.presentation.CardState
import net.jalvivia.android.inbox.messages.core.Message

/** Loads an invitation card's rights and messages off the main thread; the presenter posts the card state. */
class ConversationCardViewModel(
    private val coroutineContext: CoroutineContext,
    private val repository: ConversationCardRepository,
    private val presenter: ConversationCardListener,
    val cardState: LiveData<CardState>,
) : ViewModel() {

    fun loadConversation(aboId: String, nickname: String, lastMessage: Message, isWithoutResponse: Boolean) {
        // Launched in viewModelScope, so a load still running when the view model is cleared is
        // cancelled.
        viewModelScope.launch(coroutineContext) {
            try {
                presenter.showInvitations(repository.loadCard(aboId, nickname, lastMessage), isWithoutResponse)
            } catch (e: Exception) {
                // Catching Exception means any failure of loadCard, and any exception thrown by
                // showInvitations itself, ends up in onError.
                presenter.onError(e)
            }
        }
    }
}
