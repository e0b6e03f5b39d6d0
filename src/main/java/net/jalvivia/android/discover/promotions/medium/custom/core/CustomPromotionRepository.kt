/*
 * Supplies one promotion, returning null when there is none and throwing CustomPromotionException
 * on failure.
 */
package net.jalvivia.android.discover.promotions.medium.custom.core

import net.jalvivia.android.discover.promotions.core.Promotion

interface CustomPromotionRepository {

    @Throws(CustomPromotionException::class)
    fun get(): Promotion?
}
