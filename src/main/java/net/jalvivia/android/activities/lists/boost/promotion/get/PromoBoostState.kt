/*
 * Closed set of screen states; Activatable and Promo carry the same photo flags, while Activated
 * carries finished display text.
 */
package net.jalvivia.android.activities.lists.boost.promotion.get

sealed class PromoBoostState {
    object NoPromoState : PromoBoostState()
    data class Activatable(val hasNoPhoto: Boolean, val hasNotValidPhoto: Boolean) : PromoBoostState()
    data class Activated(val description: String) : PromoBoostState()
    data class Promo(val hasNoPhoto: Boolean, val hasNotValidPhoto: Boolean) : PromoBoostState()
}
