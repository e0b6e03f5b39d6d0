/*
 * Promotion for the pass B add-on, carrying only its name.
 */
package net.jalvivia.android.common.user.add.on.auto.promo.core

data class PassBPromotion(
        val name: String
) : Promotion()
