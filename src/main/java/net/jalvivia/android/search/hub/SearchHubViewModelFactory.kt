/*
 * Builds the two view models of the search hub screen, wiring each one to an interactor, a
 * presenter and a MutableLiveData. Each presenter reports state through a callback that posts into
 * that LiveData. This lets the interactor run on executorFactory.ioContext while observers still
 * receive values on the main thread. create chooses the builder by exact class, so a request for
 * any other view model class ends in an IllegalArgumentException.
 */
package net.jalvivia.android.search.hub

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.RightsService
import net.jalvivia.android.api.xl.services.SavedSearchService
import net.jalvivia.android.common.subscriptions.RightsChecker
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.savedsearches.delete.core.DeleteSavedSearchInteractor
import net.jalvivia.android.savedsearches.delete.presentation.DeleteSavedSearchPresenterImpl
import net.jalvivia.android.savedsearches.delete.presentation.DeleteSavedSearchState
import net.jalvivia.android.savedsearches.delete.presentation.DeleteSavedSearchViewModel
import net.jalvivia.android.savedsearches.delete.repository.XlDeleteSavedSearchRepository
import net.jalvivia.android.savedsearches.store.MembersCacheContract
import net.jalvivia.android.savedsearches.store.SavedSearchesCacheContract
import net.jalvivia.android.search.hub.core.SearchHubInteractor
import net.jalvivia.android.search.hub.presentation.SearchHubPresenter
import net.jalvivia.android.search.hub.presentation.SearchHubViewModel
import net.jalvivia.android.search.hub.presentation.SearchHubViewState
import net.jalvivia.android.search.hub.repository.SavedSearchHubRepository
import net.jalvivia.remoteconfig.RemoteConfig

class SearchHubViewModelFactory(
    private val resources: Resources,
    private val accountGateway: AccountGateway,
    private val executorFactory: ExecutorFactory,
    private val savedSearchStore: SavedSearchesCacheContract,
    private val membersStore: MembersCacheContract,
    private val remoteConfig: RemoteConfig,
    private val rightsService: RightsService,
    private val savedSearchService: SavedSearchService
) : ViewModelProvider.Factory {

    /**
     * The unchecked casts hold because each branch returns an instance of the very class it
     * matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        DeleteSavedSearchViewModel::class.java -> createDeleteViewModel() as T
        SearchHubViewModel::class.java -> createSearchHubViewModel() as T
        else -> throw IllegalArgumentException("Cannot build view model: $modelClass")
    }

    private fun createDeleteViewModel(): DeleteSavedSearchViewModel {
        // The callback can run on the IO context, so postValue is used because it accepts calls
        // from any thread. If several states are posted before the main thread handles them, only
        // the last one is delivered.
        val mutableLiveData = MutableLiveData<DeleteSavedSearchState>()
        val onStateChange: (DeleteSavedSearchState) -> Unit = { viewState ->
            mutableLiveData.postValue(viewState)
        }

        // The delete repository calls savedSearchService directly, bypassing the shared
        // saved-search store, and the delete presenter reports through the same LiveData callback
        // pattern.
        return DeleteSavedSearchViewModel(
            liveData = mutableLiveData,
            interactor = DeleteSavedSearchInteractor(
                repository = XlDeleteSavedSearchRepository(savedSearchService),
                presenter = DeleteSavedSearchPresenterImpl(onStateChange)
            ),
            coroutineContext = executorFactory.ioContext
        )
    }

    private fun createSearchHubViewModel(): SearchHubViewModel {
        // Same wiring as the delete view model: the presenter pushes every SearchHubViewState to
        // this LiveData, and the view model exposes it.
        val mutableLiveData = MutableLiveData<SearchHubViewState>()
        val onStateChange: (SearchHubViewState) -> Unit = { viewState ->
            mutableLiveData.postValue(viewState)
        }

        val presenter = SearchHubPresenter(
            resources = resources,
            view = onStateChange
        )

        // The repository reads through the store and members cache created by the fragment
        // factory, so invalidation from the fragment is seen here.
        val searchRepository = SavedSearchHubRepository(savedSearchStore, membersStore)
        // The rights checker is set up with include "search" and result "SEARCH". The interactor
        // only calls it when the monetization flag is exactly true.
        return SearchHubViewModel(
            liveData = mutableLiveData,
            interactor = SearchHubInteractor(
                presenter = presenter,
                savedSearchRepository = searchRepository,
                remoteConfig = remoteConfig,
                rightChecker = RightsChecker(
                    service = rightsService,
                    include = "search",
                    result = "SEARCH"
                ),
                accountGateway = accountGateway
            ),
            coroutineContext = executorFactory.ioContext
        )
    }

}
