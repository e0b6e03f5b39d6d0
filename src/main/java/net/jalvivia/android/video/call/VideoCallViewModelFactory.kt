/*
 * Hands the view model that VideoCallModule already built to ViewModelProvider; any other class
 * throws IllegalArgumentException.
 */
package net.jalvivia.android.video.call

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class VideoCallViewModelFactory(
    private val videoCallModule: VideoCallModule
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        // Every create call returns that same instance.
        VideoCallViewModel::class.java -> videoCallModule.viewModel as T
        else -> throw IllegalArgumentException("cannot build $modelClass")
    }
}
