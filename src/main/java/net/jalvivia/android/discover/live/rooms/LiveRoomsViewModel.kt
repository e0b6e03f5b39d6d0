/*
 * Exposes the shared LiveData of live rooms states and runs the interactor's load in
 * viewModelScope on the injected context.
 */
package net.jalvivia.android.discover.live.rooms

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.jalvivia.android.discover.live.rooms.core.LiveRoomsInteractor
import net.jalvivia.android.discover.live.rooms.presentation.LiveRoomsViewState

internal class LiveRoomsViewModel(
    private val interactor: LiveRoomsInteractor,
    val liveData: LiveData<LiveRoomsViewState>,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    /**
     * Returns the launched Job so callers can cancel or await the load; the Job is cancelled with
     * viewModelScope when the ViewModel is cleared.
     */
    fun load(): Job {
        return viewModelScope.launch(coroutineContext) {
            interactor.load()
        }
    }

}
