/*
 * Exposes the view states as read-only LiveData and starts member loads. Each load runs the
 * interactor in viewModelScope with the supplied coroutine context added, so the job is tied to
 * the view model's lifetime and runs on that context.
 */
package net.jalvivia.android.call.audio

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.call.audio.core.AudioCallInteractor
import net.jalvivia.android.call.audio.presentation.AudioCallViewState

class AudioCallViewModel(
    private val coroutineContext: CoroutineContext,
    val liveData: LiveData<AudioCallViewState>,
    private val interactor: AudioCallInteractor,
) : ViewModel() {

    fun loadAudioMember(aboId: String) {
        viewModelScope.launch(coroutineContext) {
            interactor.loadAudioMember(aboId)
        }
    }
}
