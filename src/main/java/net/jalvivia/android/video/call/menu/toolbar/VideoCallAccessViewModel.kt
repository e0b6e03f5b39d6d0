/*
 * Starts access loading in a coroutine and exposes the resulting view states through the supplied
 * liveData. Nothing is returned from getVideoCallAccess.
 */
package net.jalvivia.android.video.call.menu.toolbar

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.video.call.menu.toolbar.core.VideoCallAccessUseCase
import net.jalvivia.android.video.call.menu.toolbar.presenter.VideoCallAccessViewState
import kotlin.coroutines.CoroutineContext

internal class VideoCallAccessViewModel(
    private val coroutineContext: CoroutineContext,
    private val interactor: VideoCallAccessUseCase,
    val liveData: LiveData<VideoCallAccessViewState>
) : ViewModel() {
    fun getVideoCallAccess(aboId: String) {
        // The supplied context picks the dispatcher for the blocking loadAccess call, and
        // viewModelScope cancels the work when the ViewModel is cleared.
        viewModelScope.launch(coroutineContext) {
            interactor.loadAccess(aboId)
        }
    }
}
