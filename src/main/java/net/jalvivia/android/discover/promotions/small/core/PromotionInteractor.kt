package net.jalvivia.android.discover.promotions.small.core

import net.jalvivia.android.discover.promotions.small.presentation.PromotionPresenter

/**
 * Loads the small promotion and hands the outcome to the presenter.
 */
class PromotionInteractor(
    private val repository: SmallPromotionSource,
    private val presenter: PromotionPresenter
) {

    fun load() {
        try {
            repository.get()?.let { presenter.showPromotion(it) } ?: presenter.showEmpty()
        } catch (e: SmallPromotionException) {
            presenter.showError(e)
        }
    }
}
