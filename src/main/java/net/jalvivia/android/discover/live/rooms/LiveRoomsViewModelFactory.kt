/*
 * Creates LiveRoomsViewModel instances for the ViewModelProvider, feeding each one the module's
 * interactor and LiveData plus the IO coroutine context.
 */
package net.jalvivia.android.discover.live.rooms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.executor.ExecutorFactory

class LiveRoomsViewModelFactory(
    private val liveRoomsModule: LiveRoomsModule,
    private val executorFactory: ExecutorFactory)
    : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only an exact match on LiveRoomsViewModel is accepted; any other class, including
        // subclasses, throws.
        if (modelClass != LiveRoomsViewModel::class.java) {
            throw IllegalArgumentException("Cannot build view model: $modelClass")
        }
        @Suppress("UNCHECKED_CAST")
        return createViewModel() as T
    }

    private fun createViewModel(): LiveRoomsViewModel {
        // Each call builds a new ViewModel, but all of them share the module's single interactor
        // and LiveData and load on ioContext.
        return LiveRoomsViewModel(
            liveRoomsModule.interactor,
            liveRoomsModule.liveData,
            executorFactory.ioContext
        )
    }

}
