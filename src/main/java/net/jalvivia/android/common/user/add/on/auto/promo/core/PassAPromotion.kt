/*
 * The Promotion subtype that carries a product name and its auto-promo type.
 */
package net.jalvivia.android.common.user.add.on.auto.promo.core

data class PassAPromotion(
        val name: String,
        val type: AutoPromoType
) : Promotion()
