/*
 * Loads invitations from the store and converts the raw API result into a
 * ProfileInvitationsListEntity for the use case. Only the meta count and the first result are
 * read; a missing or non-positive count, or a null or empty results list, yields null. Store
 * failures are rewrapped as ProfileInvitationsListException, while a missing required field in the
 * first result raises an exception from the helpers below.
 */
package net.jalvivia.android.inbox.invitations.list.profile.repository

import net.jalvivia.android.api.xl.models.apixl.inbox.Message as ApiMessage
import net.jalvivia.android.api.xl.models.apixl.invitations.JsonInvitationsResult
import net.jalvivia.android.inbox.invitations.list.profile.core.ProfileInvitationEntity
import net.jalvivia.android.inbox.invitations.list.profile.core.ProfileInvitationsListEntity
import net.jalvivia.android.inbox.invitations.list.profile.core.ProfileInvitationsListException
import net.jalvivia.android.inbox.invitations.list.profile.core.ProfileInvitationsListRepository
import net.jalvivia.android.inbox.invitations.store.InvitationsStore
import net.jalvivia.android.inbox.invitations.store.InvitationsStoreException
import net.jalvivia.android.inbox.messages.core.Message
import net.jalvivia.android.inbox.messages.repository.toMessageType
import net.jalvivia.android.parser.Parser
import net.jalvivia.android.parser.ParsingException
import net.jalvivia.android.parser.createParser
import net.jalvivia.android.parser.requireNonNull

class ProfileInvitationsListRepositoryImpl(val store: InvitationsStore) :
    ProfileInvitationsListRepository {

    override fun loadInvitationsList(): ProfileInvitationsListEntity? {
        return try {
            val invitationsResponse = store.fetchInvitations()

            // Si le nombre de MEP est absent ou à zéro, on retourne null
            val count = invitationsResponse.meta?.count?.takeIf { it > 0 } ?: return null

            // Dans le cas d'une MEP, si il n'y a pas d'invitation, on retourne null
            invitationsResponse.results
                ?.firstOrNull()
                ?.let { invitationListProfile ->
                    ProfileInvitationsListEntity(
                        count = count,
                        firstProfileInvitation = invitationListProfile.toInvitationEntity()
                    )
                }

        } catch (e: InvitationsStoreException) {
            // The store error is kept as the cause, so the use case only has to catch
            // ProfileInvitationsListException.
            throw ProfileInvitationsListException(cause = e)
        }
    }

    /**
     * Fields are checked in order: profile, aboId, threadId, then nickname, kvk and lastMessage,
     * and the first missing one stops conversion. A null nickname throws IllegalArgumentException
     * from requireNotNull rather than ParsingException.
     */
    private fun JsonInvitationsResult.toInvitationEntity(): ProfileInvitationEntity {
        val profile = this.profile ?: throw ParsingException("profile is missing")
        val aboId = profile.aboId.requireValue("aboId is missing")
        val threadId = this.threadId.requireValue("threadId is missing")
        return ProfileInvitationEntity(
            aboId = aboId,
            threadId = threadId,
            nickname = requireNotNull(profile.nickname),
            isMale = profile.kvk.requireValue("kvk is missing").isMale(),
            lastMessage = createParser(
                "lastMessage",
                this.lastMessage
            )
                .requireNonNull()
                .parseLastMessage(this.threadId)
        )
    }

    /**
     * The message's threadId comes from the invitation, not from the API message;
     * toInvitationEntity has already checked it is non-null before this runs, so the requireValue
     * here cannot fail on that path.
     */
    private fun Parser<ApiMessage>.parseLastMessage(threadId: String?): Message {
        return rawValue.let { message ->
            Message(
                id = message.id,
                senderId = message.senderId,
                content = message.content,
                type = createParser("type", message.type).map {
                    it.toMessageType()
                },
                date = message.date,
                threadId = threadId.requireValue("threadId is missing"),
            )
        }
    }

    /**
     * Only the exact codes MM and MF give true; any other kvk value, including lowercase forms,
     * gives false.
     */
    private fun String.isMale(): Boolean {
        return when (this) {
            "MM", "MF" -> true
            else -> false
        }
    }

    /**
     * Turns a null into a ParsingException carrying the given message, so callers always get a
     * non-null String back.
     */
    private fun String?.requireValue(message: String): String {
        return this ?: throw ParsingException(message)
    }

}
