/*
 * Creates the save dialog's view model, with the search id fixed when the factory is built and the
 * factory's I/O coroutine context.
 */
package net.jalvivia.android.search.save

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.api.xl.services.SavedSearchService
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.search.save.presentation.SaveSearchViewModel

class SaveSearchViewModelFactory(
    private val executorFactory: ExecutorFactory,
    private val service: SavedSearchService,
    @Suppress("unused") private val brandResources: BrandResources,
    private val savedSearchId: Int
) : ViewModelProvider.Factory {

    /**
     * Classes are compared by equality, so any class but SaveSearchViewModel, subclasses included,
     * throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        // The same savedSearchId goes to every view model this factory creates.
        SaveSearchViewModel::class.java -> SaveSearchViewModel(service, savedSearchId, executorFactory.ioContext) as T
        else -> throw IllegalArgumentException("Cannot build view model: $modelClass")
    }
}
