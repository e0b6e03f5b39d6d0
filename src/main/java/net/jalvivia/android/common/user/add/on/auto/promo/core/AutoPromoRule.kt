package net.jalvivia.android.common.user.add.on.auto.promo.core

/**
 * Picks the promotion to show among the available add-ons, or null for none.
 */
interface AutoPromoRule {
    fun pickAddOn(addOns: List<Promotion>): Promotion?
}
