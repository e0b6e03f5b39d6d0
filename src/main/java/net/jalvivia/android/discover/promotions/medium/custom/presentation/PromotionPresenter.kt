/*
 * Turns the interactor's three outcomes into screen states and hands each to the view callback.
 * Errors are logged and become Error, an empty result becomes Hidden, and a promotion becomes
 * Success with its fields copied one to one.
 */
package net.jalvivia.android.discover.promotions.medium.custom.presentation

import net.jalvivia.android.discover.promotions.core.Promotion
import net.jalvivia.android.discover.promotions.medium.custom.core.CustomPromotionPresenter
import timber.log.Timber

class PromotionPresenter(
    private val view: (CustomPromotionState) -> Unit,
) : CustomPromotionPresenter {

    override fun onError(ex: Throwable) {
        Timber.e(ex)
        view(CustomPromotionState.Error)
    }

    override fun onEmpty() {
        view(CustomPromotionState.Hidden)
    }

    override fun onPromotion(promotion: Promotion) {
        view(
            CustomPromotionState.Success(
                title = promotion.title,
                subtitle = promotion.subtitle,
                description = promotion.description,
                isLive = promotion.isLive,
                redirection = promotion.redirection,
                category = promotion.category,
                videoUrl = promotion.videoUrl
            )
        )
    }
}
