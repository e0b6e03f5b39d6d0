package net.jalvivia.android.inbox.invitations.promo.presentation

/** What the invitations list shows of the promo: its texts, illustration and the offer its button opens. */
data class InvitationsPromoViewData(
    val title: String,
    val description: String,
    val subtitle: String,
    val ctaLabel: String,
    val dismissLabel: String,
    val illustrationRes: Int,
    val offerId: String,
)

sealed class InvitationsPromoEvent {
    data class Display(val viewData: InvitationsPromoViewData) : InvitationsPromoEvent()
    object Hidden : InvitationsPromoEvent()
}
