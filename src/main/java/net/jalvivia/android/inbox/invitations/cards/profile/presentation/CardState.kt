/*
 * Models the three states an invitation profile card can be shown in: nothing at all, a subscribe
 * prompt with its own text, or a reply view that carries harassment and search flags.
 */
package net.jalvivia.android.inbox.invitations.cards.profile.presentation

sealed class CardState {
    object Empty : CardState()
    data class Subscribe(
        val subscribeText: String,
        val memberCard: ProfileInvitationCard,
        val messagesList: List<ProfileInvitationCardItem>,
    ) : CardState()

    data class Reply(
        val memberCard: ProfileInvitationCard,
        val messagesList: List<ProfileInvitationCardItem>,
        val isPotentiallyHarassed: Boolean,
        val laraEnabled: Boolean,
        val aboId: String,
        val cyberHarassmentText: String
    ) : CardState()
}
