/*
 * Builds a ConversationCard for one member by first fetching conversation rights, then, only if a
 * conversation exists, fetching its messages. Network and status failures on the rights call raise
 * InboxRightsException, while messages-call failures raise InboxMessagesException, which the outer
 * parsing guard then wraps in an InboxRightsException. When there is no conversation, the caller's
 * nickname and last message fill the card instead of a second request.
 */
package net.jalvivia.android.inbox.invitations.cards.conversation.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.conversation.Messages
import net.jalvivia.android.api.xl.models.apixl.rights.JsonRightsResponse
import net.jalvivia.android.api.xl.services.ConversationRightsService
import net.jalvivia.android.api.xl.services.MessagesService
import net.jalvivia.android.api.xl.volley.requests.inbox.messages.MessagesParamsBuilder
import net.jalvivia.android.inbox.invitations.cards.conversation.core.ConversationCard
import net.jalvivia.android.inbox.invitations.cards.conversation.core.ConversationCardRepository
import net.jalvivia.android.inbox.invitations.list.legacy.core.InboxMessagesException
import net.jalvivia.android.inbox.invitations.list.legacy.core.InboxRightsException
import net.jalvivia.android.inbox.messages.core.ConversationRestriction
import net.jalvivia.android.inbox.messages.core.Message
import net.jalvivia.android.inbox.messages.repository.JsonRightsMapper
import net.jalvivia.android.inbox.messages.repository.toMessages

class ConversationCardApiRepository(
        private val conversationRightsService: ConversationRightsService,
        private val messagesService: MessagesService

) : ConversationCardRepository {

    override fun loadCard(aboId: String, nickname: String, lastMessage: Message): ConversationCard {
        // chargement des droits de l'utilisateur sur cette discussion
        val response = try {
            // This try sits outside the parsing guard below, so transport failures here reach the
            // caller as a single InboxRightsException.
            conversationRightsService.getRights(aboId)
        } catch (cause: XlException) {
            throw InboxRightsException("Network error", cause)
        }
        if (!response.isSuccessful) {
            // A response with code 403, for example, yields "Request not successful (403)",
            // keeping the response's throwable as cause.
            throw InboxRightsException("Request not successful (${response.code})", response.throwable)
        }

        // Every throwable raised in this block, a null body and the InboxMessagesException cases
        // below included, leaves as an InboxRightsException titled Parsing error with the original
        // as cause.
        return try {
            val body = response.body as JsonRightsResponse? ?: throw InboxRightsException("Body is null", response.throwable)
            val rights = JsonRightsMapper().toRights(body)

            // The card counts as authorized unless the restrictions contain UNAUTHORIZED; nickname
            // and messages are added afterwards by copy.
            var entity = ConversationCard(
                    aboId = aboId,
                    isAuthorized = !rights.restrictions.contains(ConversationRestriction.UNAUTHORIZED),
                    hasConversation = rights.hasConversation
            )

            // Messages are requested only for an existing conversation, keyed by aboId alone.
            if (rights.hasConversation) {
                val params = MessagesParamsBuilder()
                        .setAboId(aboId)
                        .build()
                val messagesResponse = try {
                    messagesService.getMessages(params)
                } catch (cause: XlException) {
                    throw InboxMessagesException("Network error", cause)
                }


                if (!messagesResponse.isSuccessful) {
                    throw InboxMessagesException("Request not successful (${messagesResponse.code})", messagesResponse.throwable)
                }

                try {
                    val body = messagesResponse.body as Messages?  ?: throw InboxMessagesException("Body is null", messagesResponse.throwable)
                    val messages = body.toMessages()
                    // The member nickname from the server replaces the nickname argument; a
                    // missing one makes requireNotNull throw, which the catch below turns into a
                    // Parsing error.
                    entity = entity.copy(
                        nickname = requireNotNull(body.getMember()?.nickname) { "nickname is required" },
                        messages = messages)
                } catch (cause: Throwable) {
                    throw InboxMessagesException("Parsing error", cause)
                }


            } else {
                // Without a conversation no second request is made; the card holds only the
                // caller's last message under the given nickname.
                entity = entity.copy(nickname = nickname,
                        messages = listOf(lastMessage))
            }

            entity
        } catch (cause: Throwable) {
            throw InboxRightsException("Parsing error", cause)
        }
    }

}
