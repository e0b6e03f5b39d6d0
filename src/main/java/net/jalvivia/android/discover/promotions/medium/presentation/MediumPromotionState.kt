/*
 * Sealed set of states for the medium promotion view: Loading and Error are data-less singletons,
 * and Success holds display-ready fields.
 */
package net.jalvivia.android.discover.promotions.medium.presentation

import net.jalvivia.android.discover.promotions.core.PromotionRedirection

sealed class MediumPromotionState {
    object Loading : MediumPromotionState()
    object Error : MediumPromotionState()
    /**
     * The picto arrives here already resolved to a resource id, so the view needs no lookup.
     */
    data class Success(
        val title: String,
        val subtitle: String,
        val description: String,
        val isLive: Boolean,
        val redirection: PromotionRedirection,
        val hasLayer: Boolean,
        val category: String,
        val pictoRes: Int
    ) : MediumPromotionState()
}
