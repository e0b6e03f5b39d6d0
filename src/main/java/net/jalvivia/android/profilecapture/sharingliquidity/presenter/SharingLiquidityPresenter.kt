/*
 * Turns outcomes into view states sent through the injected callback; errors are logged with
 * Timber before the Error state is emitted.
 */
package net.jalvivia.android.profilecapture.sharingliquidity.presenter

import net.jalvivia.android.profilecapture.sharingliquidity.core.SharingLiquidityView
import timber.log.Timber

internal class SharingLiquidityPresenter(
  private val view: (SharingLiquidityViewState) -> Unit
) : SharingLiquidityView {

  override fun showError(throwable: Throwable) {
    Timber.e(throwable)
    view(SharingLiquidityViewState.Error)
  }

  override fun showSuccess() {
    view(SharingLiquidityViewState.Success)
  }
}
