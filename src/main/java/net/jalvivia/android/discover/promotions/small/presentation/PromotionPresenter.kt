/*
 * Maps small promotion outcomes to PromotionState for the view callback; a promotion keeps only
 * id, title, subtitle and redirection, and errors are logged with Timber before Hidden is sent.
 */
package net.jalvivia.android.discover.promotions.small.presentation

import net.jalvivia.android.discover.promotions.core.Promotion
import timber.log.Timber

class PromotionPresenter(private val view: (PromotionState) -> Unit) {

    fun showPromotion(promotion: Promotion) {
        view(PromotionState.Loaded(promotion.id, promotion.title, promotion.subtitle, promotion.redirection))
    }

    fun showEmpty() {
        view(PromotionState.Empty)
    }

    fun showError(throwable: Throwable) {
        Timber.e(throwable)
        view(PromotionState.Hidden)
    }
}
