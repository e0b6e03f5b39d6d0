/*
 * Fetches large promotions from the repository synchronously and passes them to the presenter.
 * Only LargePromotionException is routed to showError; any other exception propagates out of get.
 */
package net.jalvivia.android.discover.promotions.large.core

internal class LargePromotionInteractorImpl(
    private val repository: LargePromotionRepository,
    private val presenter: LargePromotionPresenter
) : LargePromotionInteractor {

    override fun get() {
        try {
            presenter.showPromotions(repository.get())
        } catch (exception: LargePromotionException) {
            presenter.showError(exception)
        }
    }
}
