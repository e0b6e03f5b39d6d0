/*
 * Promotion for the premium add-on, carrying only its name.
 */
package net.jalvivia.android.common.user.add.on.auto.promo.core

data class PremiumPromotion(
        val name: String
) : Promotion()
