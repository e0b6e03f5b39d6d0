/*
 * Builds ParticipantsViewModel for a ViewModelProvider, giving it the repository and the executor
 * factory's executorService. Any other requested class throws IllegalArgumentException.
 */
package net.jalvivia.android.live.audio.room.participants

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.executor.ExecutorFactory

class ParticipantsViewModelFactory(
    private val adapterRepository: ParticipantsRepository,
    private val executorFactory: ExecutorFactory
) : ViewModelProvider.Factory {

    /**
     * The cast cannot fail, because the exact class comparison lets only ParticipantsViewModel
     * through, and a subclass is rejected.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass == ParticipantsViewModel::class.java) ParticipantsViewModel(adapterRepository, executorFactory.executorService) as T
        else throw IllegalArgumentException("Cannot build view model: $modelClass")
}
