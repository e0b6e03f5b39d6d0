/*
 * Exposes boost state as LiveData and starts refreshes; the interactor, not this class, fills the
 * LiveData.
 */
package net.jalvivia.android.me.settings.boost

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.me.settings.boost.core.BoostStatusUpdater
import net.jalvivia.android.me.settings.boost.presentation.BoostViewState
import kotlin.coroutines.CoroutineContext

class SettingsGetBoostViewModel(
  private val interactor: BoostStatusUpdater,
  private val liveData: LiveData<BoostViewState>,
  private val coroutineContext: CoroutineContext
) : ViewModel() {

  fun getState(): LiveData<BoostViewState> {
    return liveData
  }

  fun initializeBoost() {
    // Each call starts a new refresh on the given context inside viewModelScope, so it is
    // cancelled when the view model is cleared.
    viewModelScope.launch(coroutineContext) {
      interactor.refresh()
    }
  }
}
