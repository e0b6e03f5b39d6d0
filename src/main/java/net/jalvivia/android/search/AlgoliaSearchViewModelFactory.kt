/*
 * Builds AlgoliaSearchViewModel from the interactor and state of a SearchModule and the IO context
 * of an ExecutorFactory.
 */
package net.jalvivia.android.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.executor.ExecutorFactory

class AlgoliaSearchViewModelFactory(
    private val algoliaSearchModule: SearchModule,
    private val executorFactory: ExecutorFactory
) : ViewModelProvider.Factory {

    /**
     * Only the exact AlgoliaSearchViewModel class is accepted; any other class, including a
     * subclass, throws IllegalArgumentException. The unchecked cast holds because the class was
     * just matched.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == AlgoliaSearchViewModel::class.java) {
            return createViewModel() as T
        }
        throw IllegalArgumentException("cannot build $modelClass")
    }

    fun createViewModel(): AlgoliaSearchViewModel {
        return AlgoliaSearchViewModel(
            algoliaSearchModule.interactor,
            algoliaSearchModule.state,
            executorFactory.ioContext
        )
    }
}
