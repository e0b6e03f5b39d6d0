package net.jalvivia.android.inbox.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.jalvivia.android.inbox.messages.core.ConversationInteractor
import net.jalvivia.android.inbox.messages.presentation.MessagesState
import kotlin.coroutines.CoroutineContext

/**
 * View model for the messages feature.
 */
class ConversationViewModel(
    coroutineContext: CoroutineContext,
    liveData: LiveData<MessagesState>,
    interactor: ConversationInteractor
) : ViewModel() {
    /**
     * The same state the module's presenter posts to; results of loadConversation arrive here, not
     * through the returned Job.
     */
    val liveData = liveData
    private val interactor = interactor
    private val coroutineContext = coroutineContext
    private val loads = Mutex()

    /**
     * Load a conversation
     *
     * @param aboId the conversation to open.
     * @param refresh whether the conversation should be refreshed.
     */
    fun loadConversation(aboId: String, refresh: Boolean): Job = viewModelScope.launch (coroutineContext) {
            // Runs in viewModelScope with the given context, so it is cancelled when the view
            // model is cleared. The returned Job lets callers wait for it or cancel it. Loads run
            // one at a time, so a load begun before a sent message was stored can't answer after
            // the reload that shows it.
            loads.withLock { interactor.loadConversation(aboId, refresh) }
        }

}
