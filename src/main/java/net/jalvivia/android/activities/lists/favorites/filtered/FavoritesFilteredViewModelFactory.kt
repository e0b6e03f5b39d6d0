/*
 * Builds the two view models the filtered favorites screen asks for, both on the executor
 * factory's IO context, and wires each one to the live data and interactor of its module.
 */
package net.jalvivia.android.activities.lists.favorites.filtered

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.contact.filter.access.ContactFilterAccessModule
import net.jalvivia.android.contact.filter.access.ContactFilterAccessViewModel
import net.jalvivia.android.executor.ExecutorFactory

class FavoritesFilteredViewModelFactory(
    private val executorFactory: ExecutorFactory,
    private val contactFilterAccessModule: ContactFilterAccessModule,
    private val favoritesFilteredModule: FavoritesFilteredModule
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        ContactFilterAccessViewModel::class.java -> createContactFilterViewModel()
        FavoritesFilteredViewModel::class.java -> createFavoritesViewModel()
        else -> throw IllegalArgumentException("Cannot build view model: $modelClass")
    } as T

    private fun createContactFilterViewModel() =
        ContactFilterAccessViewModel(
            coroutineContext = executorFactory.ioContext,
            liveData = contactFilterAccessModule.liveData,
            interactor = contactFilterAccessModule.interactor
        )

    /**
     * Each call makes a new view model, but liveData, interactor and store come from the one
     * module, so a rebuilt view model sees the last posted state.
     */
    private fun createFavoritesViewModel() =
        FavoritesFilteredViewModel(
            coroutineContext = executorFactory.ioContext,
            liveData = favoritesFilteredModule.liveViewState,
            interactor = favoritesFilteredModule.interactor,
            pagedMemberStoreBusEvent = favoritesFilteredModule.pagedMemberStore
        )

}
