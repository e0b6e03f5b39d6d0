/*
 * Gives ViewModelProvider the view model the module has already built. Only AudioCallViewModel is
 * supported, and any other class throws IllegalArgumentException.
 */
package net.jalvivia.android.call.audio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AudioCallViewModelFactory(
    private val audioCallModule: AudioCallModule
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            // The unchecked cast holds because modelClass was just matched against
            // AudioCallViewModel.
            AudioCallViewModel::class.java -> audioCallModule.viewModel as T
            else -> throw IllegalArgumentException("cannot build $modelClass")
        }
    }
}
