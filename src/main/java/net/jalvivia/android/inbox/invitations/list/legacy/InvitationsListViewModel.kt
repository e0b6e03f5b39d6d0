package net.jalvivia.android.inbox.invitations.list.legacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.inbox.invitations.list.legacy.presentation.ListState
import net.jalvivia.android.inbox.invitations.list.profile.core.ProfileInvitationsListUseCase

/** Fetches the received invitations off the main thread; the presenter posts each result to the list state. */
class InvitationsListViewModel(
    private val coroutineContext: CoroutineContext,
    private val useCase: ProfileInvitationsListUseCase,
    private val state: LiveData<ListState>,
) : ViewModel() {

    fun listState(): LiveData<ListState> = state

    fun refresh() {
        viewModelScope.launch(coroutineContext) { useCase.fetchProfileInvitations() }
    }
}
