/*
 * Creates VenusViewModel only, passing the module's core as interactor, its states LiveData and
 * the executor's IO context. Any other requested class throws IllegalArgumentException.
 */
package net.jalvivia.android.venus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.executor.ExecutorFactory

class VenusViewModelFactory(
    private val venusModule: VenusModule,
    private val executorFactory: ExecutorFactory
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass == VenusViewModel::class.java) {
            // The cast holds because the branch checks exact class equality. A subclass request
            // falls through to the exception.
            @Suppress("UNCHECKED_CAST")
            createViewModel() as T
        } else throw IllegalArgumentException("cannot build $modelClass")
    }

    private fun createViewModel() = VenusViewModel(venusModule.venusCore, venusModule.states, executorFactory.ioContext)
}
