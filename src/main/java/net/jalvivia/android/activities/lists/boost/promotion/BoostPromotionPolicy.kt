/*
 * Decides when the boost promotion may show, based on recorded past promotions.
 */
package net.jalvivia.android.activities.lists.boost.promotion

interface BoostPromotionPolicy {
    fun recordPromotion(stateType: String)
    fun shouldShowPromotion(stateType: String?): Boolean
}
