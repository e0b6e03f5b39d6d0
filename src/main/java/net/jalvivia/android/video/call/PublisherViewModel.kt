package net.jalvivia.android.video.call

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

data class PublisherUiState(val audioEnabled: Boolean, val videoEnabled: Boolean)

/**
 * Audio and video of one side of the call (the fragment keeps one for itself and one for the other
 * member). Both start on; the callers pass the new enabled value.
 */
class PublisherViewModel : ViewModel() {

    private val uiState = MutableLiveData(PublisherUiState(audioEnabled = true, videoEnabled = true))
    val state: LiveData<PublisherUiState> = uiState

    fun setMuted(audioEnabled: Boolean) {
        uiState.value = uiState.value!!.copy(audioEnabled = audioEnabled)
    }

    fun setVideoMuted(videoEnabled: Boolean) {
        uiState.value = uiState.value!!.copy(videoEnabled = videoEnabled)
    }
}
