/*
 * Receives the interactor's decision: show the promo, hide it, or report an error.
 */
package net.jalvivia.android.one.profile.view.pass.promo.core

interface PassPromoPresenter {
    fun showPromo(frenchCountry: Boolean)
    fun hide()
    fun onError(exception: PassPromoException)
}
