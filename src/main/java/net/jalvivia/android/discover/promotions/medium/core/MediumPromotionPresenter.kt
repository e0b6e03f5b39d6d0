/*
 * Receives the outcomes of a medium promotion load: loading, a promotion, or an error.
 */
package net.jalvivia.android.discover.promotions.medium.core

import net.jalvivia.android.discover.promotions.core.Promotion

interface MediumPromotionPresenter {
    fun onPromotion(promotion: Promotion)
    fun onLoading()
    fun onError(ex: Throwable)
}
