/*
 * What the promo slot renders: hidden, or Success with resolved texts, a drawable id and the
 * tracking tags the presenter fills in for each promo kind.
 */
package net.jalvivia.android.me.product.promo.presentation

sealed class ProductPromoViewState {

    object ProductPromoHidden : ProductPromoViewState()

    data class Success(
        val title: String,
        val desc: String,
        val cta: String,
        val iconResId: Int,
        val productTypeName: String,
        val categoryTag: String,
        val actionClickTag: String,
        val actionDisplayTag: String,
        val labelTag: String,
        val actionCode: String
    ) : ProductPromoViewState()

}
