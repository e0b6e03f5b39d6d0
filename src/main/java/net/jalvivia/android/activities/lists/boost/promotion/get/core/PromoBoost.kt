/*
 * Boost and photo status snapshot; hasUnusedBoosts is true only for a positive count.
 */
package net.jalvivia.android.activities.lists.boost.promotion.get.core

data class PromoBoost(
    val hasNoPhoto: Boolean,
    val hasNoValidPhoto: Boolean,
    val hasActiveBoost: Boolean,
    val unusedBoostsCount: Int,
) {

    val hasUnusedBoosts: Boolean
        get() = unusedBoostsCount > 0
}
