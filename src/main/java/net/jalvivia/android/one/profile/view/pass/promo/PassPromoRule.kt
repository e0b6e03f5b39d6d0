package net.jalvivia.android.one.profile.view.pass.promo

/**
 * Decides when the pass promo may show and records each showing.
 */
interface PassPromoRule {
    val isPromoDue: Boolean
    fun markPromoShown()
}
