/*
 * Events the presenter pushes to the UI callback; the ContactFilterPromo variant carries
 * option-zen data, and Hidden covers both no promo and errors.
 */
package net.jalvivia.android.inbox.contact.filter.promo.presentation

sealed class ContactFilterPromoEvent {
    data class PassPromo(val viewData: ContactFilterPromoViewData) : ContactFilterPromoEvent()
    data class ContactFilterPromo(val viewData: ContactFilterPromoViewData) : ContactFilterPromoEvent()
    object Hidden : ContactFilterPromoEvent()
}
