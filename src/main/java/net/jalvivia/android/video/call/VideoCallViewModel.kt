/*
 * Runs the member lookup with the injected context. Results are not returned by get; they arrive
 * through messages, which the module fills from the presenter.
 */
package net.jalvivia.android.video.call

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.video.call.core.VideoCallMemberUseCase
import net.jalvivia.android.video.call.presentation.VideoCallViewState

/**
 * Loads the other member for the call screen's center message.
 */
class VideoCallViewModel(
    private val coroutineContext: CoroutineContext,
    val messages: LiveData<VideoCallViewState>,
    private val interactor: VideoCallMemberUseCase
) : ViewModel() {

    fun start(memberId: String) {
        viewModelScope.launch(coroutineContext) {
            // The coroutine is cancelled with viewModelScope when the view model is cleared.
            interactor.get(memberId)
        }
    }
}
