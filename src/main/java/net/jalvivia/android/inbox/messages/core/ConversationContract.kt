/*
 * Declares the conversation's ports. An interactor loads a conversation by aboId, a view receives
 * errors, conversations, members and interests, and repositories plus a source supply details,
 * rights, messages and members. EmptyConversationData carries what a conversation without messages
 * shows, and MarkAsReadData says where the read marker goes.
 */
package net.jalvivia.android.inbox.messages.core

import java.time.OffsetDateTime
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.common.reflist.ReferentialItem

/** Where the conversation read marker goes; without a message only the contact is known. */
data class MarkAsReadData(val aboId: String, val messageId: String? = null, val date: OffsetDateTime? = null)

/** A conversation without messages: the contact's interests take the screen. */
data class EmptyConversationData(
    val interests: List<ReferentialItem>,
    val member: Member2,
    val memberMe: ConversationHeader,
    val markAsReadData: MarkAsReadData?,
    val informationCards: List<InformationCard>,
    val quotasRemaining: Int?,
    val isDisplayInput: Boolean,
    val isMemberTyping: Boolean = false
)

class ConversationException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

interface ConversationInteractor {
    fun loadConversation(aboId: String, refresh: Boolean)
}

interface ConversationView {
    fun onError(cause: Throwable)
    fun onConversation(conversation: ConversationData)
    fun onMember(member: Member2)
    fun onInterests(interestsData: EmptyConversationData)
}

interface ConversationDetailsRepository {
    @Throws(ConversationException::class)
    fun getConversation(aboId: String, anonymize: Boolean): ConversationDetails
}

interface ConversationSource {
    /**
     * Returns the signed-in member's rights on the conversation, not its messages, which
     * MessagesRepository supplies.
     */
    @Throws(ConversationException::class)
    fun get(aboId: String): ConversationRights
}

interface MessagesRepository {
    @Throws(ConversationException::class)
    fun get(aboId: String): Conversation
}

interface MemberRepository {
    /**
     * Unlike the other ports, this one declares no exception, and an absent member comes back as
     * null.
     */
    fun getMember(aboId: String, anonymize: Boolean): Member2?
    val me: Member?
}
