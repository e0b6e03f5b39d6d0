/*
 * Declines an invitation through the invitations service and maps transport and HTTP failures to
 * DeclineInvitationException.
 */
package net.jalvivia.android.inbox.decline.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.invitations.DeclineInvitationRequest
import net.jalvivia.android.api.xl.services.InvitationsService
import net.jalvivia.android.inbox.decline.core.DeclineInvitationException
import net.jalvivia.android.inbox.decline.core.DeclineInvitationRepository

class InboxDeclineRepository(
    private val invitationService: InvitationsService,
    private val origin: String
) : DeclineInvitationRepository {

    override fun declineInvitation(threadId: String, aboId: String) {
        // The request body carries only the origin given at construction; the thread id goes as a
        // separate argument.
        val response = try {
            invitationService.declineInvitation(threadId, DeclineInvitationRequest(origin))
        } catch (e: XlException) {
            throw DeclineInvitationException("Network error", e)
        }
        // A response that arrives but is not successful fails too, with its code in the message; a
        // 404, for example, gives Request not successful (404).
        if (!response.isSuccessful) {
            throw DeclineInvitationException("Request not successful (${response.code})", response.throwable)
        }
    }
}
