/*
 * Wires the search feature: one MutableLiveData of AlgoliaPlacesState, a presenter that posts into
 * it, and an interactor built from that presenter and a repository over RemoteConfig and
 * AlgoliaService.
 */
package net.jalvivia.android.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.services.AlgoliaService
import net.jalvivia.android.search.core.SearchInteractor
import net.jalvivia.android.search.core.SearchInteractorImpl
import net.jalvivia.android.search.presentation.AlgoliaPlacesPresenter
import net.jalvivia.android.search.presentation.AlgoliaPlacesState
import net.jalvivia.android.search.repository.AlgoliaPlacesRepositoryImpl
import net.jalvivia.remoteconfig.RemoteConfig

class SearchModule(
    val remoteConfig: RemoteConfig,
    val algoliaService: AlgoliaService
) {

    /**
     * Only the presenter writes here; outside code sees the read-only state view.
     */
    private val stateLiveData = MutableLiveData<AlgoliaPlacesState>()
    val state: LiveData<AlgoliaPlacesState> = stateLiveData

    val interactor: SearchInteractor = createInteractor()

    private fun createInteractor(): SearchInteractor {
        // postValue may be called from a background thread; if several posts happen before the
        // main thread handles them, observers see only the last one.
        return SearchInteractorImpl(
            presenter = AlgoliaPlacesPresenter { state -> stateLiveData.postValue(state) },
            repository = AlgoliaPlacesRepositoryImpl(remoteConfig, algoliaService)
        )
    }
}
