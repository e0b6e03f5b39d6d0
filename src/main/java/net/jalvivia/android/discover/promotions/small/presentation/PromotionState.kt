/*
 * States that PromotionPresenter pushes for the small promotion: Hidden after a load failure,
 * Empty when none runs, or Loaded with the promotion's id, texts and redirection.
 */
package net.jalvivia.android.discover.promotions.small.presentation

import net.jalvivia.android.discover.promotions.core.PromotionRedirection

sealed class PromotionState {
    /** Loading failed. */
    object Hidden : PromotionState()
    /** No small promotion runs now. */
    object Empty : PromotionState()
    data class Loaded(
        val id: String,
        val title: String,
        val subtitle: String,
        val redirection: PromotionRedirection
    ) : PromotionState()
}
