/*
 * Builds ProfileInteractionsViewModel for ViewModelProvider, injecting the executor factory's IO
 * context and the module's shared interactor and liveData.
 */
package net.jalvivia.android.common.profile.interactions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.executor.ExecutorFactory

class ProfileInteractionsViewModelFactory(
    private val profileInteractionsModule: ProfileInteractionsModule,
    private val executorFactory: ExecutorFactory
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only the exact ProfileInteractionsViewModel class is accepted, and subclasses or other
        // types throw, which makes the unchecked cast below hold.
        if (modelClass != ProfileInteractionsViewModel::class.java) throw IllegalArgumentException("Cannot build view model: $modelClass")
        return createViewModel() as T
    }

    fun createViewModel() = ProfileInteractionsViewModel(
        executorFactory.ioContext,
        profileInteractionsModule.interactor,
        profileInteractionsModule.liveData
    )
}
