package net.jalvivia.android.discover.promotions.presentation

import net.jalvivia.android.discover.promotions.core.PromotionType

/**
 * Gives the drawable shown for a promotion type.
 */
interface PromotionIconFormatter {
    fun resourceFor(type: PromotionType?): Int
}
