package net.jalvivia.android.inbox.invitations.promo.core

/** Whether the catalog offers a product to promote in the received invitations, and which one. */
data class PromoStatus(val isEligible: Boolean, val productId: String)

class InvitationsPromoException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

interface InvitationsPromoRepository {
    @Throws(InvitationsPromoException::class)
    fun fetchPromoStatus(): PromoStatus
}
