/*
 * Output port the interactor drives; each successful or failed load ends in one of these four
 * calls.
 */
package net.jalvivia.android.inbox.contact.filter.promo.core

import net.jalvivia.android.inbox.contact.filter.promo.repository.ContactFilterPromoException

interface ContactFilterPromoView {
    fun showOptionZenPromo(male: Boolean, avatarUrl: String?)
    fun showNoPromo()
    fun showPassPromo(male: Boolean, avatarUrl: String?)
    fun showError(e: ContactFilterPromoException)
}
