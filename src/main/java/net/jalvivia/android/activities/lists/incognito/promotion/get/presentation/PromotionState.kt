/*
 * Sealed set of two singleton states, Loading and Done, so a when over them can be exhaustive.
 */
package net.jalvivia.android.activities.lists.incognito.promotion.get.presentation

sealed class PromotionState {
    object Loading : PromotionState()
    object Done: PromotionState()
}
