/*
 * Loads the conversation rights with one invited member and reduces them to two flags: whether the
 * conversation can be opened and whether replying is allowed. The error handling follows the other
 * invitation repositories, with every handled failure wrapped in
 * ProfileInvitationsRightsException.
 */
package net.jalvivia.android.inbox.invitations.cards.profile.repository

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.rights.JsonRightsResponse
import net.jalvivia.android.api.xl.services.ConversationRightsService
import net.jalvivia.android.inbox.invitations.cards.profile.core.ProfileInvitationRepository
import net.jalvivia.android.inbox.invitations.cards.profile.core.ProfileInvitationRights
import net.jalvivia.android.inbox.invitations.cards.profile.core.ProfileInvitationsRightsException
import net.jalvivia.android.inbox.messages.core.ConversationRestriction
import net.jalvivia.android.inbox.messages.repository.JsonRightsMapper

class ProfileInvitationRightsRepository(
    private val conversationRightsService: ConversationRightsService,
) : ProfileInvitationRepository {
    override fun loadInvitationRights(aboId: String): ProfileInvitationRights {

        val rights: ApiResponse<JsonRightsResponse> = try {
            conversationRightsService.getRights(aboId)
        } catch (e: XlException) {
            throw ProfileInvitationsRightsException(
                "Network error",
                e
            )
        }

        // The message carries the response code, and the response's throwable becomes the cause.
        if (!rights.isSuccessful) {
            throw ProfileInvitationsRightsException(
                "Request not successful (${rights.code})",
                rights.throwable
            )
        }

        try {
            // Throwing inside the lambda means a null body is caught by the outer catch and
            // reported as a parsing error.
            val body = requireNotNull(rights.body) {
                throw ProfileInvitationsRightsException(
                    "Body is null",
                    rights.throwable
                )
            }

            // A new JsonRightsMapper converts the body. Access is denied only when the
            // restrictions contain UNAUTHORIZED, so any other restriction leaves
            // canAccessConversation true, and replies are authorised unless the conversation is
            // read-only.
            return JsonRightsMapper().toRights(body).let { conversationRights ->
                ProfileInvitationRights(
                    canAccessConversation = !conversationRights.restrictions.contains(
                        ConversationRestriction.UNAUTHORIZED
                    ),
                    replyAuthorized = !conversationRights.isReadOnly
                )
            }

        } catch (e: Throwable) {
            throw ProfileInvitationsRightsException(
                "Parsing error",
                e
            )
        }
    }
}
