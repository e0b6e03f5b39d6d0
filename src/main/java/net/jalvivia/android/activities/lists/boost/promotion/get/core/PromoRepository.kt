/*
 * Source of the promo status, where null means no status and failures throw PromoBoostException.
 */
package net.jalvivia.android.activities.lists.boost.promotion.get.core

interface PromoRepository {
    @Throws(PromoBoostException::class)
    fun fetchStatus(): PromoBoost?
}
