/*
 * Fetches the message thread with one invited member and turns it into a ProfileInvitation holding
 * the mapped messages and a harassment flag. The request is keyed by "aboid". Network errors,
 * unsuccessful responses, a missing body and mapping failures all surface as
 * ProfileInvitationsMessagesException.
 */
package net.jalvivia.android.inbox.invitations.cards.profile.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.MessagesService
import net.jalvivia.android.inbox.invitations.cards.profile.core.MessagesRepository
import net.jalvivia.android.inbox.invitations.cards.profile.core.ProfileInvitation
import net.jalvivia.android.inbox.invitations.cards.profile.core.ProfileInvitationsMessagesException
import net.jalvivia.android.inbox.messages.core.ConversationStatus
import net.jalvivia.android.inbox.messages.repository.toHarassmentType
import net.jalvivia.android.inbox.messages.repository.toMessages

class ProfileInvitationMessagesRepository(
    private val messagesService: MessagesService
) : MessagesRepository {

    override fun loadInvitationMessages(aboId: String): ProfileInvitation {
        val messages = try {
            messagesService.getMessages(linkedMapOf("aboid" to aboId))
        } catch (e: XlException) {
            throw ProfileInvitationsMessagesException("Network error", e)
        }

        if (!messages.isSuccessful) {
            throw ProfileInvitationsMessagesException(
                "Request not successful (${messages.code})",
                messages.throwable
            )
        }

        try {
            // A null body throws inside the lambda and is caught below, so it is reported as a
            // parsing error. The harassment flag is true only when a harassment value exists and
            // maps to HARASSED; a null value compares as false.
            val body = requireNotNull(messages.body) { throw ProfileInvitationsMessagesException("Body is null", messages.throwable) }
            return ProfileInvitation(
                body.toMessages(),
                isPotentiallyHarassed = body.harassment?.let(::toHarassmentType) == ConversationStatus.HARASSED
            )
        } catch (e: Throwable) {
            throw ProfileInvitationsMessagesException("Parsing error", e)
        }
    }
}
