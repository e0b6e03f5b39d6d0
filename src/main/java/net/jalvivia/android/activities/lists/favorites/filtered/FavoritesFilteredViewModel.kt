/*
 * Starts loading and paging on the given coroutine context inside viewModelScope, so the work is
 * cancelled when the view model is cleared.
 */
package net.jalvivia.android.activities.lists.favorites.filtered

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.activities.lists.favorites.filtered.core.FavoritesFilteredInteractor
import net.jalvivia.android.activities.lists.favorites.filtered.presentation.FavoritesFilteredState
import net.jalvivia.android.members.list.common.repository.PageResultReader
import kotlin.coroutines.CoroutineContext

class FavoritesFilteredViewModel(
    private val coroutineContext: CoroutineContext,
    val liveData: LiveData<FavoritesFilteredState>,
    private val interactor: FavoritesFilteredInteractor,
    private val pagedMemberStoreBusEvent: PageResultReader
) : ViewModel() {

    /**
     * Returns the launched Job. The interactor's synchronous load runs on coroutineContext rather
     * than the caller's thread, and its result reaches the screen only through liveData.
     */
    fun load() =
        viewModelScope.launch(coroutineContext) {
            interactor.load()
        }

    fun onListEnded() {
        viewModelScope.launch(coroutineContext) {
            pagedMemberStoreBusEvent.read()
        }
    }

}
