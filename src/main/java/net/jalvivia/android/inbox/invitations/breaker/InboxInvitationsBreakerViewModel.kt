/*
 * ViewModel that fetches the breaker counts on the given coroutine context and publishes the
 * presenter's resulting state through LiveData. The presenter is built here with a callback that
 * posts into the private MutableLiveData, while the view sees only a read-only LiveData.
 */
package net.jalvivia.android.inbox.invitations.breaker

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.inbox.invitations.breaker.core.InboxInvitationsBreakerEntity
import net.jalvivia.android.inbox.invitations.breaker.core.InboxInvitationsBreakerException
import net.jalvivia.android.inbox.invitations.breaker.core.InboxInvitationsBreakerRepository
import net.jalvivia.android.inbox.invitations.breaker.presentation.InboxInvitationsBreakerPresenterImpl
import net.jalvivia.android.inbox.invitations.breaker.presentation.InboxInvitationsBreakerState

/** Loads the invitation counts for the inbox breaker, addressed to the member by [name]. */
class InboxInvitationsBreakerViewModel(
    private val repository: InboxInvitationsBreakerRepository,
    private val name: () -> String,
    resources: Resources,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    private val state = MutableLiveData<InboxInvitationsBreakerState>()
    /**
     * Uses postValue rather than setValue because the presenter is called from the coroutine
     * context, which may be a background thread; postValue delivers on the main thread and keeps
     * only the latest of several quick posts.
     */
    private val presenter = InboxInvitationsBreakerPresenterImpl({ state.postValue(it) }, resources)

    fun invitationsState(): LiveData<InboxInvitationsBreakerState> = state

    fun loadInvitations() {
        viewModelScope.launch(coroutineContext) {
            try {
                // Arguments are evaluated left to right, so name() is called before fetchBreaker
                // on each load; a name changed between loads shows on the next one.
                presenter.showInvitationsBreaker(InboxInvitationsBreakerEntity(name(), repository.fetchBreaker()))
            } catch (e: InboxInvitationsBreakerException) {
                // Only InboxInvitationsBreakerException reaches showError; any other exception
                // escapes the coroutine.
                presenter.showError(e)
            }
        }
    }
}
