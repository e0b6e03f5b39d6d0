/*
 * Handles a tap on an invitation card by loading rights and member for the id, then picking a
 * presenter screen. With conversation access it fetches the full messages and harassment flag for
 * showReply; without it, showSubscribe gets only the card's last message and the flag defaults to
 * false. Any of three loader exceptions goes to showError, so no partial screen is shown.
 */
package net.jalvivia.android.inbox.invitations.cards.profile.core

import net.jalvivia.android.inbox.messages.core.Message

class ProfileInvitationInteractor(
        private val presenter: ProfileCardPresenter,
        private val repository: ProfileInvitationRepository,
        private val memberRepository: MemberRepository,
        private val messagesRepository: MessagesRepository
) : ProfileInvitationListener {

    override fun onInvitationTapped(aboId: String, lastMessage: Message) {
        try {
            val rights = repository.loadInvitationRights(aboId)
            // The member is loaded before the rights are checked, so a member failure shows an
            // error even when access is denied.
            val member = memberRepository.loadInvitation(aboId)

            if (rights.canAccessConversation) {
                val invitation = messagesRepository.loadInvitationMessages(aboId)

                presenter.showReply(
                        ProfileInvitationData(
                                rights.canAccessConversation,
                                member,
                                invitation.messages,
                                invitation.isPotentiallyHarassed
                        )
                )
            } else {
                // Without read rights only the last message is shown
                presenter.showSubscribe(
                        ProfileInvitationData(
                                rights.canAccessConversation,
                                member,
                                listOf(lastMessage)
                        )
                )
            }

        } catch (exception: ProfileInvitationsRightsException) {
            // Exception types other than these three are not caught here and reach the caller.
            presenter.showError(exception)
        } catch (exception: ProfileInvitationMemberException) {
            presenter.showError(exception)
        } catch (exception: ProfileInvitationsMessagesException) {
            presenter.showError(exception)
        }
    }
}
