package net.jalvivia.android.inbox.contact.filter.promo.core

import net.jalvivia.android.inbox.contact.filter.promo.repository.ContactFilterPromoException

/** Which contact-filter promo applies after a declined member, or null when none does. */
interface ContactFilterPromoDataSource {
    @Throws(ContactFilterPromoException::class)
    fun getPromoInfo(aboId: String): ContactFilterPromo?
}

/** Loads the promo for a member; the result goes to the view. */
interface ContactFilterPromoLoader {
    fun load(aboId: String)
}
