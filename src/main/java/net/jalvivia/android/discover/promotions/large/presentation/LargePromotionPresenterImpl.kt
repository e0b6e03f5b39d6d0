/*
 * Turns domain promotions into view data and pushes a PromotionState to the view callback.
 * showPromotions copies each promotion's fields, resolves its picto to an image resource through
 * the icon formatter, then emits one Success. showError logs the failure and emits ErrorState.
 */
package net.jalvivia.android.discover.promotions.large.presentation

import net.jalvivia.android.discover.promotions.core.Promotion
import net.jalvivia.android.discover.promotions.large.core.LargePromotionPresenter
import net.jalvivia.android.discover.promotions.presentation.PromotionIconFormatter
import timber.log.Timber

internal class LargePromotionPresenterImpl(
    private val view: (PromotionState) -> Unit,
    private val iconFormatter: PromotionIconFormatter
) : LargePromotionPresenter {

    override fun showPromotions(promotions: List<Promotion>) {
        val promotionViewData = promotions.map { promotion ->
            LargePromotionViewData(
                title = promotion.title,
                subtitle = promotion.subtitle,
                description = promotion.description,
                redirection = promotion.redirection,
                category = promotion.category,
                image = iconFormatter.resourceFor(promotion.picto)
            )
        }
        // An empty list still yields Success with no items, not ErrorState.
        view(PromotionState.Success(promotionViewData))
    }

    override fun showError(throwable: Throwable) {
        Timber.e(throwable)
        view(PromotionState.ErrorState)
    }
}
