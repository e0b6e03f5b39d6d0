package net.jalvivia.android.inbox.decline

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.inbox.decline.core.DeclineInvitationUseCase
import net.jalvivia.android.inbox.decline.presentation.DeclineInvitationViewState

class InboxDeclineInvitationViewModel(
    private val coroutineContext: CoroutineContext,
    private val interactor: DeclineInvitationUseCase,
    private val liveData: LiveData<DeclineInvitationViewState>
) : ViewModel() {

    fun getLiveData(): LiveData<DeclineInvitationViewState> = liveData

    fun declineInvitationFor(threadId: String, aboId: String) {
        // Runs on the injected context inside viewModelScope, so it is cancelled when the view
        // model is cleared; results arrive through liveData.
        viewModelScope.launch(context = coroutineContext, block = { interactor.declineInvitation(threadId, aboId) })
    }
}
