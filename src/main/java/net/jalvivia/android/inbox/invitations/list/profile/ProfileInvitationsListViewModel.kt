/*
 * Exposes the received invitations' state as LiveData and starts a new fetch on each reload. The
 * use case sends its results to a presenter, and the factory wires that presenter to post into
 * this same state object.
 */
package net.jalvivia.android.inbox.invitations.list.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.inbox.invitations.list.profile.core.ProfileInvitationsListUseCase
import net.jalvivia.android.inbox.invitations.list.profile.presentation.ProfileInvitationsListState

/** Fetches the received invitations off the main thread; the presenter posts each result to state. */
class ProfileInvitationsListViewModel(
    private val coroutineContext: CoroutineContext,
    private val useCase: ProfileInvitationsListUseCase,
    val state: LiveData<ProfileInvitationsListState>,
) : ViewModel() {

    /**
     * Returns nothing. Each call launches its own coroutine in viewModelScope on the injected
     * context, and the outcome shows up only through state.
     */
    fun reload() {
        viewModelScope.launch(coroutineContext) { useCase.fetchProfileInvitations() }
    }
}
