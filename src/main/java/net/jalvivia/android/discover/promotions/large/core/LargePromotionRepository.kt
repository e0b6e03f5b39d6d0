/*
 * Source of large promotions; get reports failures by throwing LargePromotionException.
 */
package net.jalvivia.android.discover.promotions.large.core

import net.jalvivia.android.discover.promotions.core.Promotion

interface LargePromotionRepository {
    @Throws(LargePromotionException::class)
    fun get(): List<Promotion>
}
