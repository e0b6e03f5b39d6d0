/*
 * Assembles everything a conversation screen needs for one aboId: rights, messages, the contact,
 * the current member, the contact's interests and a typing flag. Rights are read first because
 * isReadAllowed decides whether messages are loaded. The locally stored blocked ids are merged
 * into the rights before the contact's block flags are derived from them. A missing contact or
 * current member aborts with ConversationException, while a contact without a profile simply gets
 * an empty interest list.
 */
package net.jalvivia.android.inbox.messages.repository

import java.time.Clock
import java.time.Duration
import java.time.OffsetDateTime
import net.jalvivia.android.api.xl.models.apixl.members.MemberStatus2
import net.jalvivia.android.api.xl.models.enums.Gender as ApiGender
import net.jalvivia.android.inbox.messages.core.ConversationDetails
import net.jalvivia.android.inbox.messages.core.ConversationDetailsRepository
import net.jalvivia.android.inbox.messages.core.ConversationException
import net.jalvivia.android.inbox.messages.core.ConversationHeader
import net.jalvivia.android.inbox.messages.core.ConversationInterestsSource
import net.jalvivia.android.inbox.messages.core.ConversationRestriction.BLOCKED_BY_ME
import net.jalvivia.android.inbox.messages.core.ConversationRestriction.BLOCKED_BY_OTHER
import net.jalvivia.android.inbox.messages.core.ConversationSource
import net.jalvivia.android.inbox.messages.core.Gender
import net.jalvivia.android.inbox.messages.core.MemberRepository
import net.jalvivia.android.inbox.messages.core.MessagesRepository
import net.jalvivia.android.inbox.typing.message.store.TypingMessageStore
import net.jalvivia.android.members.store.BlockedIdsProvider

class ConversationRepositoryImpl (
    private val rightsRepository: ConversationSource,
    private val messagesRepository: MessagesRepository,
    private val memberRepository: MemberRepository,
    private val conversationInterestsRepository: ConversationInterestsSource,
    private val blockStore: BlockedIdsProvider,
    private val typingMessageStore: TypingMessageStore,
    private val clock: Clock
) : ConversationDetailsRepository {

    /**
     * anonymize is only forwarded to the contact lookup. Rights, messages and the header built
     * from me are not affected by it.
     */
    override fun getConversation(aboId: String, anonymize:Boolean): ConversationDetails {
        // read rights
        val rights = rightsRepository.get(aboId)

        // read messages
        val conversation = if (rights.isReadAllowed) {
            // Messages are read only when the rights allow reading. Otherwise messages,
            // harassmentType and conversationState all stay null.
            messagesRepository.get(aboId)
        } else {
            null
        }

        // read profile
        val contact = memberRepository.getMember(aboId, anonymize)
            ?: throw ConversationException("Member with aboId $aboId can't be fetch")

        // read my profile
        val me = memberRepository.me ?: throw ConversationException("Member me can't be fetch")

        // read interests
        val interests = contact.profile?.let {
            // Errors thrown by fetchInterests are not caught here and abort the whole call. The
            // empty-list fallback only covers a null profile.
            conversationInterestsRepository.fetchInterests(it)
        } ?: listOf()

        // add support for local block
        val rightsWithLocalBlock = if (aboId in blockStore.getBlockedIds()) {
            // An aboId found in the local block store counts as BLOCKED_BY_ME even when the server
            // rights do not list it, so the contact's isBlocked flag below reads true.
            rights.copy(restrictions = rights.restrictions + BLOCKED_BY_ME)
        } else {
            rights
        }
        // Reading the time through the injected clock lets a fixed Clock drive the typing window.
        val now = OffsetDateTime.now(clock);
        // Holds a typing start time, or null when none is stored; null makes the typing flag
        // false.
        val typingStatusStartDateTime = typingMessageStore.get()

        // Typing counts only if it started less than 10 whole seconds before now. A start 9.8 s
        // ago gives seconds 9 and true; 10.2 s ago gives 10 and false; a start after now gives a
        // negative value and true. In the header below, any gender other than the FEMALE value,
        // null included, maps to MALE. photoUrl uses only the main picture's square link and is
        // null without one.
        val isOtherTypingMessage = typingStatusStartDateTime != null && Duration.between(typingStatusStartDateTime, now).seconds < 10

        // ready to map
        return ConversationDetails(
            rights = rightsWithLocalBlock,
            messages = conversation?.messages,
            member = contact.copy(
                isBlocked = BLOCKED_BY_ME in rightsWithLocalBlock.restrictions,
                hasBlockedMe = BLOCKED_BY_OTHER in rightsWithLocalBlock.restrictions
            ),
            interestsMemberMe = ConversationHeader(
                pseudo = me.nickname ?: "",
                photoUrl = me.pictures?.firstOrNull { it.isMain }?.squareXsmallLink?.url,
                gender = if (me.gender == ApiGender.FEMALE.value) Gender.FEMALE else Gender.MALE,
                realPseudo = me.nickname ?: "",
                isDeactivated = me.memberStatus == MemberStatus2.DISABLED
            ),
            interests = interests,
            harassmentType = conversation?.harassmentType,
            conversationState = conversation?.conversationState,
            isMemberTyping =  isOtherTypingMessage
        )
    }

}
