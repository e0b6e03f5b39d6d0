/*
 * Starts attendee loading and paging in coroutines tied to the ViewModel, which are cancelled when
 * it is cleared. Results reach the screen through the injected LiveData exposed as state, not
 * through return values.
 */
package net.jalvivia.android.socialevents.attendeelist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.socialevents.attendeelist.core.AttendeeListInteractor
import net.jalvivia.android.socialevents.attendeelist.presenter.AttendeeListState
import net.jalvivia.android.socialevents.attendeelist.store.PagedAttendeeBus
import kotlin.coroutines.CoroutineContext

internal class AttendeeListViewModel(
    private val coroutineContext: CoroutineContext,
    private val pagedAttendeeStoreBusEvent: PagedAttendeeBus,
    private val interactor: AttendeeListInteractor,
    liveData: LiveData<AttendeeListState>
) : ViewModel() {

    val state = liveData

    fun get(eventId: String) {
        // The injected context is combined with viewModelScope's, so the dispatcher is chosen
        // outside this class.
        viewModelScope.launch(coroutineContext) {
            interactor.get(eventId)
        }
    }

    fun onListEnded() {
        viewModelScope.launch(coroutineContext) {
            pagedAttendeeStoreBusEvent.loadNextPage()
        }
    }
}
