/*
 * Repository result: which promo to show, a gender flag and an optional avatar link.
 */
package net.jalvivia.android.inbox.contact.filter.promo.core

data class ContactFilterPromo(
        val promoType: ContactFilterPromoType,
        val isMale: Boolean,
        val avatarUrl: String?
)
