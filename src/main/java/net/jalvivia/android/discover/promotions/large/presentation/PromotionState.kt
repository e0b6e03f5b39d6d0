/*
 * Outcome of a load: either the list of view data or a plain error.
 */
package net.jalvivia.android.discover.promotions.large.presentation

sealed class PromotionState {
    data class Success(val promotions: List<LargePromotionViewData>) : PromotionState()
    object ErrorState : PromotionState()
}
