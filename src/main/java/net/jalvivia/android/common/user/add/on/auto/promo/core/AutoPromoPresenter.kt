/*
 * Receives the auto-promo outcome: either a promotion to show or an error.
 */
package net.jalvivia.android.common.user.add.on.auto.promo.core

interface AutoPromoPresenter {
    fun showPromotion(promotion: Promotion)
    fun onError(ex: Throwable?)
}
