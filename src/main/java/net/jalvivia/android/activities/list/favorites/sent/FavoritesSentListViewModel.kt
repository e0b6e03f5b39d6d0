/*
 * Starts loads from the UI on viewModelScope with the injected context, so the work is cancelled
 * when the ViewModel is cleared, and results arrive through liveData rather than as return values.
 */
package net.jalvivia.android.activities.list.favorites.sent

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.activities.list.favorites.common.core.FavoritesLoader
import net.jalvivia.android.activities.list.favorites.common.presenter.ListViewState
import net.jalvivia.android.members.list.common.repository.PageResultReader
import kotlin.coroutines.CoroutineContext

class FavoritesSentListViewModel(
    private val coroutineContext: CoroutineContext,
    private val interactor: FavoritesLoader,
    val liveData: LiveData<ListViewState>,
    private val pagedMemberStoreBusEvent: PageResultReader
) : ViewModel() {

    fun get() {
        viewModelScope.launch(coroutineContext) {
            interactor.get()
        }
    }

    /**
     * Each call launches a separate coroutine, so repeated end-of-list events can run several
     * reads at once.
     */
    fun onListEnded() {
        viewModelScope.launch(coroutineContext) {
            pagedMemberStoreBusEvent.read()
        }
    }

}
