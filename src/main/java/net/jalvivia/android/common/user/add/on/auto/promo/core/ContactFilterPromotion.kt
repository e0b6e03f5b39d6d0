/*
 * Promotion for the contact filter add-on, carrying only its name.
 */
package net.jalvivia.android.common.user.add.on.auto.promo.core

data class ContactFilterPromotion(
        val name: String
) : Promotion()
