package net.jalvivia.android.discover.promotions.small.core

import net.jalvivia.android.discover.promotions.core.Promotion

interface SmallPromotionSource {
    /**
     * The running small promotion, or null when there is none; failures are thrown.
     */
    @Throws(SmallPromotionException::class)
    fun get(): Promotion?
}
