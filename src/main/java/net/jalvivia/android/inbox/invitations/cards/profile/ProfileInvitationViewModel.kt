/*
 * Starts the invitation-card flow when an invitation is tapped. Each call launches a coroutine in
 * viewModelScope with the injected context, and the resulting card state arrives through liveData
 * rather than as a return value.
 */
package net.jalvivia.android.inbox.invitations.cards.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.inbox.invitations.cards.profile.core.ProfileInvitationListener
import net.jalvivia.android.inbox.invitations.cards.profile.presentation.CardState
import net.jalvivia.android.inbox.messages.core.Message

class ProfileInvitationViewModel(
    private val coroutineContext: CoroutineContext,
    private val interactor: ProfileInvitationListener,
    val liveData: LiveData<CardState>
) : ViewModel() {
    fun getInvitationCard(aboId: String, lastMessage: Message) {
        viewModelScope.launch(coroutineContext) {
            interactor.onInvitationTapped(aboId, lastMessage)
        }
    }
}
