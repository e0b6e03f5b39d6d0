/*
 * Loads promo info for a member id and ends in exactly one view call: no promo, pass promo,
 * option-zen promo, or error. It blocks until the data source returns.
 */
package net.jalvivia.android.inbox.contact.filter.promo.core

import net.jalvivia.android.inbox.contact.filter.promo.repository.ContactFilterPromoException

class ContactFilterPromoInteractor(
        private val repository: ContactFilterPromoDataSource,
        private val presenter: ContactFilterPromoView
) : ContactFilterPromoLoader {

    override fun load(aboId: String) {
        // Only ContactFilterPromoException is caught and sent to showError; any other throwable
        // propagates to the caller of load.
        try {
            val promoInfo = repository.getPromoInfo(aboId)
            if (promoInfo == null) {
                presenter.showNoPromo()
            } else {
                when (promoInfo.promoType) {
                    ContactFilterPromoType.PASS -> {
                        presenter.showPassPromo(promoInfo.isMale, promoInfo.avatarUrl)
                    }
                    ContactFilterPromoType.OPTION_ZEN -> {
                        presenter.showOptionZenPromo(promoInfo.isMale, promoInfo.avatarUrl)
                    }
                }
            }
        } catch (e: ContactFilterPromoException) {
            presenter.showError(e)
        }
    }
}
