/*
 * Discount variants that decide which description a pass promotion shows.
 */
package net.jalvivia.android.common.user.add.on.auto.promo.core

enum class AutoPromoType {
    PROMO_30_OFF,
    PROMO_50_OFF,
    FIRST_MONTH_CHEAP;
}
