package net.jalvivia.android.discover.promotions.medium.core

import net.jalvivia.android.discover.promotions.core.Promotion

interface MediumPromotionRepository {
    /**
     * Null when no medium promotion is running; failures are thrown.
     */
    @Throws(MediumPromotionException::class)
    fun get(): Promotion?
}
