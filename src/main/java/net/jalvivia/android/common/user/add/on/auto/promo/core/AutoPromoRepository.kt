/*
 * Fetches the available add-on promotions and throws AutoPromoException on failure.
 */
package net.jalvivia.android.common.user.add.on.auto.promo.core

interface AutoPromoRepository {
    @Throws(AutoPromoException::class)
    fun fetchAddOns(): List<Promotion>
}
