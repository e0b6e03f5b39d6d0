/*
 * Turns promotion load events into MediumPromotionState values and pushes each one to the view
 * callback: Loading, a mapped Success, or Error after logging the throwable. The presenter keeps
 * no state of its own, so the view shows whatever the most recent call sent.
 */
package net.jalvivia.android.discover.promotions.medium.presentation

import net.jalvivia.android.discover.promotions.core.Promotion
import net.jalvivia.android.discover.promotions.medium.core.MediumPromotionPresenter
import net.jalvivia.android.discover.promotions.presentation.PromotionIconFormatter
import timber.log.Timber

class MediumPromotionPresenterImpl(
    private val iconFormatter: PromotionIconFormatter,
    private val view: (MediumPromotionState) -> Unit
) : MediumPromotionPresenter {

    override fun onPromotion(promotion: Promotion) {
        // Every promotion field is copied as-is except the picto, which the icon formatter turns
        // into a drawable resource id.
        view(
            MediumPromotionState.Success(
                title = promotion.title,
                subtitle = promotion.subtitle,
                description = promotion.description,
                isLive = promotion.isLive,
                redirection = promotion.redirection,
                hasLayer = promotion.hasLayer,
                category = promotion.category,
                pictoRes = iconFormatter.resourceFor(promotion.picto)
            )
        )
    }

    override fun onLoading() {
        view(MediumPromotionState.Loading)
    }

    override fun onError(ex: Throwable) {
        Timber.e(ex)
        view(MediumPromotionState.Error)
    }
}
