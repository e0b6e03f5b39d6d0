/*
 * Builds SpotifySearchViewModel instances for ViewModelProvider from the search module's
 * interactor and LiveData, plus the IO coroutine context from the executor factory.
 */
package net.jalvivia.android.spotify.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.executor.ExecutorFactory

/**
 * View model factory for spotify search screen.
 *
 * This class is used to provide [SpotifySearchViewModel] instances.
 */
class SpotifySearchViewModelFactory(
    private val spotifySearchModule: SpotifySearchModule,
    private val executorFactory: ExecutorFactory
) : ViewModelProvider.Factory {

    /**
     * The requested class must equal SpotifySearchViewModel exactly, so the cast to T holds. Any
     * other class, a subclass included, throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            SpotifySearchViewModel::class.java -> createViewModel() as T
            else -> throw IllegalArgumentException("cannot build $modelClass")
        }
    }

    /**
     * Public, so the view model can also be built without ViewModelProvider. An instance made that
     * way is not kept in a ViewModelStore across configuration changes.
     */
    fun createViewModel(): SpotifySearchViewModel {
        return SpotifySearchViewModel(
            interactor = spotifySearchModule.interactor,
            results = spotifySearchModule.liveData,
            coroutineContext = executorFactory.ioContext
        )
    }

}
