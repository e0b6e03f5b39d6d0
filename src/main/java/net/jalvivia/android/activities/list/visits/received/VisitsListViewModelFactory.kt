/*
 * Creates view models for two screens, the received-visits list and discover items. The visits
 * view model takes its interactor, state and paged store from the shared module. Each
 * discover-items view model gets a freshly built presenter, interactor and repository around
 * membersStore. Both run their work on the executor factory's IO context.
 */
package net.jalvivia.android.activities.list.visits.received

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.discover.discoverItem.core.DiscoverItemsInteractorImpl
import net.jalvivia.android.discover.discoverItem.presentation.DiscoverItemsPresenterImpl
import net.jalvivia.android.discover.discoverItem.presentation.DiscoverItemsState
import net.jalvivia.android.discover.discoverItem.presentation.DiscoverItemsViewModel
import net.jalvivia.android.discover.discoverItem.repository.DiscoverItemsRepositoryImpl
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.membersstore.MembersStore

class VisitsListViewModelFactory(
    private val visitsListModule: VisitsListModule,
    private val executorFactory: ExecutorFactory,
    private val membersStore: MembersStore,
    private val resources: Resources
) : ViewModelProvider.Factory {

    /**
     * Classes are matched by exact equality, so a subclass request falls through to
     * IllegalArgumentException. The unchecked cast to T holds because each branch returns the
     * class it compared.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass == VisitsListViewModel::class.java -> {
            createVisitsListViewModel()
        }
        modelClass == DiscoverItemsViewModel::class.java -> {
            createDiscoverItemViewModel()
        }
        else -> throw IllegalArgumentException("cannot build $modelClass")
    } as T


    private fun createDiscoverItemViewModel(): DiscoverItemsViewModel {
        // A new live data for each view model is captured by the presenter's view callback and
        // handed to the view model, so presenter output reaches only this instance.
        val mutableState = MutableLiveData<DiscoverItemsState>()
        val presenter =
            DiscoverItemsPresenterImpl(
                view = { mutableState.postValue(it) },
                resources = resources
            )
        val interactor = DiscoverItemsInteractorImpl(
            repository = DiscoverItemsRepositoryImpl(membersStore),
            presenter = presenter
        )
        return DiscoverItemsViewModel(
            liveData = mutableState,
            interactor = interactor,
            coroutineContext = executorFactory.ioContext
        )
    }

    private fun createVisitsListViewModel(): VisitsListViewModel {
        // Nothing new is built here, so every visits view model from one module shares its
        // interactor and state.
        return VisitsListViewModel(
            coroutineContext = executorFactory.ioContext,
            interactor = visitsListModule.interactor,
            liveData = visitsListModule.stateLiveData,
            pagedMemberStore = visitsListModule.pagedMemberStore
        )
    }
}
