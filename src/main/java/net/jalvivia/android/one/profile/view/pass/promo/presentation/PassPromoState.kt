/*
 * Describes what the promo view renders: resolved texts, or nothing at all.
 */
package net.jalvivia.android.one.profile.view.pass.promo.presentation

sealed class PassPromoState {
    data class Promo(val title: String, val description: String) : PassPromoState()
    object Hidden : PassPromoState()
}
