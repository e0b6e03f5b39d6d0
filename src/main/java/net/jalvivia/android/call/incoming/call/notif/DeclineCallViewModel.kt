package net.jalvivia.android.call.incoming.call.notif

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.call.incoming.call.notif.decline.DeclineCallRepository

class DeclineCallViewModel(
    private val repository: DeclineCallRepository,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    fun decline(roomId: String) = viewModelScope.launch(coroutineContext) {
        repository.decline(roomId)
    }
}
