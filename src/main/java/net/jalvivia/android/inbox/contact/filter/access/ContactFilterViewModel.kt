/*
 * Checks the member's contact-filter access on the given coroutine context and posts the result as
 * a ContactFilterViewState. Any access type that comes back makes the item Visible, with hasAccess
 * true only for HAS_ACCESS. A ContactFilterOnboardingException makes it Hidden. The screen calls
 * loadAccess and observes accessState.
 */
package net.jalvivia.android.inbox.contact.filter.access

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.contact.filter.onboarding.core.AccessRepository
import net.jalvivia.android.contact.filter.onboarding.core.AccessType
import net.jalvivia.android.contact.filter.onboarding.core.ContactFilterOnboardingException
import net.jalvivia.android.inbox.contact.filter.access.core.ContactFilterViewData
import net.jalvivia.android.inbox.contact.filter.access.core.ContactFilterViewState

/** Whether the inbox shows the contact-filter item: hidden when the access check fails or no offer applies. */
class ContactFilterViewModel(
    private val repository: AccessRepository,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    private val state = MutableLiveData<ContactFilterViewState>()

    fun accessState(): LiveData<ContactFilterViewState> = state

    fun loadAccess() {
        // The fetch runs in the supplied context, for example the ioContext from
        // InboxViewModelFactory, and is cancelled with viewModelScope. Each call starts another
        // coroutine.
        viewModelScope.launch(coroutineContext) {
            state.postValue(
                try {
                    // Every type other than HAS_ACCESS still gives Visible, with hasAccess false.
                    ContactFilterViewState.Visible(ContactFilterViewData(repository.fetchAccessType() == AccessType.HAS_ACCESS))
                } catch (e: ContactFilterOnboardingException) {
                    // Only this exception type is caught; any other one escapes the coroutine.
                    ContactFilterViewState.Hidden
                }
            )
        }
    }
}
