/*
 * Saves the sharing opt-in through the repository, then tells the view about success, or passes it
 * the SharingLiquidityException when the repository throws one.
 */
package net.jalvivia.android.profilecapture.sharingliquidity.core

internal class SharingLiquidityInteractor(
  private val repository: SharingLiquidityRepository,
  private val presenter: SharingLiquidityView
) : SharingLiquidityUseCase {

  override fun updateSharing(sharing: Boolean) {
    try {
      repository.updateOptin(sharing)
      presenter.showSuccess()
    } catch (exception: SharingLiquidityException) {
      presenter.showError(exception)
    }
  }
}
