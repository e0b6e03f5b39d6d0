/*
 * Exposes the favorites state LiveData to the screen and starts work on the injected coroutine
 * context inside viewModelScope. Running jobs are therefore cancelled when the ViewModel is
 * cleared. Loads go through the interactor, while paging and invalidation go straight to the
 * PagedMemberStore.
 */
package net.jalvivia.android.activities.list.favorites.received

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.activities.list.favorites.common.core.FavoritesLoader
import net.jalvivia.android.activities.list.favorites.common.presenter.ListViewState
import net.jalvivia.android.members.list.common.repository.PagedMemberStore
import kotlin.coroutines.CoroutineContext

class FavoritesReceivedListViewModel(
  private val coroutineContext: CoroutineContext,
  private val interactor: FavoritesLoader,
  private val liveData: LiveData<ListViewState>,
  private val pagedMemberStore: PagedMemberStore
) : ViewModel() {

  val state: LiveData<ListViewState>
    get() = liveData

  init {
    // Each notification from the store re-runs get(), which starts a full interactor load.
    pagedMemberStore.addObserver { get() }
  }

  fun get() {
    viewModelScope.launch(coroutineContext) {
      interactor.get()
    }
  }

  fun invalidatePagedStore() {
    pagedMemberStore.invalidate()
  }

  fun onListEnded() {
    viewModelScope.launch(coroutineContext) {
      pagedMemberStore.read()
    }
  }
}
