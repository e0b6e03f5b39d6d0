/*
 * Sends a search's name, criteria and notify choice to the saved-search service on the given
 * coroutine context. It then posts either the stored search's id or an error. The savedSearchId
 * fixed at construction goes into every request.
 */
package net.jalvivia.android.search.save.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.savedsearches.JsonSaveSearch
import net.jalvivia.android.api.xl.services.SavedSearchService
import net.jalvivia.android.search.save.model.SearchCriteria
import timber.log.Timber

/**
 * Saves the search as a new one, or renames the one being edited (savedSearchId other than -1).
 */
class SaveSearchViewModel(
    private val service: SavedSearchService,
    private val savedSearchId: Int,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    /**
     * There is no initial value, so observers get nothing until a save finishes.
     */
    private val mutableState = MutableLiveData<SaveSearchViewState>()
    val state: LiveData<SaveSearchViewState> = mutableState

    fun saveSearch(name: String, criteria: SearchCriteria, notify: Boolean) {
        viewModelScope.launch(coroutineContext) {
            val saved = try {
                // notify travels as 1 or 0; the first search in a successful body is taken as the
                // one saved.
                service.save(savedSearchId, JsonSaveSearch(name, if (notify) 1 else 0, criteria.values))
                    .takeIf { it.isSuccessful }?.body?.searches?.firstOrNull()
            } catch (e: XlException) {
                Timber.e(e)
                null
            }
            // A thrown XlException, an unsuccessful response or an empty searches list each give
            // null, which posts Error.
            mutableState.postValue(saved?.let { SaveSearchViewState.Saved(it.id) } ?: SaveSearchViewState.Error)
        }
    }
}
