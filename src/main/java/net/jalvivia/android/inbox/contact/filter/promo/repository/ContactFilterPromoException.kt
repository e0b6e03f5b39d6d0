/*
 * Failure of a promo lookup; both the message and the cause may be left out.
 */
package net.jalvivia.android.inbox.contact.filter.promo.repository

class ContactFilterPromoException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
