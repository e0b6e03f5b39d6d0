/*
 * Promotion for the zen add-on; male picks the description wording and defaults to false.
 */
package net.jalvivia.android.common.user.add.on.auto.promo.core

data class ZenPromotion(
        val name: String,
        val male: Boolean = false
) : Promotion()
