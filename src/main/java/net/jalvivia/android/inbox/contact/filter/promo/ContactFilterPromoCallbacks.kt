package net.jalvivia.android.inbox.contact.filter.promo

/** What the promo card's two buttons ask of the screen that hosts it. */
interface ContactFilterPromoCallbacks {
    fun openPremiumOffers()
    fun onContactFilterPromoSkipped()
}
