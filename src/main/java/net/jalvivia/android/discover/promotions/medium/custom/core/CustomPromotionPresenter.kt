/*
 * Receives the outcome of a promotion load: an error, nothing to show, or one promotion.
 */
package net.jalvivia.android.discover.promotions.medium.custom.core

import net.jalvivia.android.discover.promotions.core.Promotion

interface CustomPromotionPresenter {

    fun onError(throwable: Throwable)

    fun onEmpty()

    fun onPromotion(promotion: Promotion)
}
