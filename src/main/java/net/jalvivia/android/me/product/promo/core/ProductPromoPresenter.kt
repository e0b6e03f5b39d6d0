/*
 * Output the promo interactor drives: one promo choice, hide, or error logging.
 */
package net.jalvivia.android.me.product.promo.core

interface ProductPromoPresenter {
    fun hide()
    fun showPremium()
    fun showZen()
    fun showPass(isForMale: Boolean)
    fun showContextualized()
    fun logError(cause: ProductPromoException)
}
