/*
 * Connects the screen to the blocked-profiles flow. Each public method launches a coroutine in
 * viewModelScope on the injected context, so the interactor or page-reader call runs there and is
 * cancelled when the ViewModel is cleared.
 */
package net.jalvivia.android.activities.lists.blocked.profiles.sent

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.activities.lists.blocked.profiles.sent.core.BlockedProfilesListInteractor
import net.jalvivia.android.members.list.common.presenter.MemberListState
import net.jalvivia.android.members.list.common.repository.PageResultReader
import kotlin.coroutines.CoroutineContext

class BlockedProfilesListViewModel(
    private val coroutineContext: CoroutineContext,
    private val interactor: BlockedProfilesListInteractor,
    val liveData: LiveData<MemberListState>,
    private val pagedMemberStoreBusEvent: PageResultReader
) : ViewModel() {

    fun loadProfiles() {
        // Overlapping calls are not merged: two quick calls launch two coroutines that each run
        // the interactor.
        viewModelScope.launch(coroutineContext) {
            interactor.get()
        }
    }

    fun onListEnded() {
        viewModelScope.launch(coroutineContext) {
            pagedMemberStoreBusEvent.read()
        }
    }
}
