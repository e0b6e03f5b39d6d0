/*
 * Starts the opt-in update on a coroutine in viewModelScope, so the work is cancelled when the
 * ViewModel is cleared; update itself returns nothing, and any result comes from the use case.
 */
package net.jalvivia.android.profilecapture.sharingliquidity.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.profilecapture.sharingliquidity.core.SharingLiquidityUseCase
import kotlin.coroutines.CoroutineContext

internal class SharingLiquidityViewModel(
  liveData: LiveData<SharingLiquidityViewState>,
  private val interactor: SharingLiquidityUseCase,
  private val coroutineContext: CoroutineContext
) : ViewModel() {

  fun update(sharing: Boolean) {
    // The injected coroutineContext is combined with viewModelScope's context, so it picks the
    // dispatcher that updateSharing runs on.
    viewModelScope.launch(coroutineContext) { interactor.updateSharing(sharing) }
  }
}
