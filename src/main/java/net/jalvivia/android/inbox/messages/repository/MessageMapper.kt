/*
 * Converts API conversation models into the inbox core models: a member becomes a contact, raw
 * type strings become message types, and a page of messages becomes a list of core messages with
 * optional read receipts. Required fields go through createParser(...).requireNonNull(). Inside
 * toMessages, a ParsingException drops only the message that raised it; it is logged, and the rest
 * of the page is kept. Status, quota and harassment values are mapped from fixed strings, and
 * unknown input falls back to null or UNSUPPORTED.
 */
package net.jalvivia.android.inbox.messages.repository

import java.time.OffsetDateTime
import net.jalvivia.android.api.xl.models.apixl.conversation.Message as ApiMessage
import net.jalvivia.android.api.xl.models.apixl.conversation.Messages
import net.jalvivia.android.api.xl.models.apixl.members.DeactivationReason
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.apixl.members.MemberStatus2
import net.jalvivia.android.api.xl.models.enums.Gender
import net.jalvivia.android.inbox.messages.core.ConversationQuota
import net.jalvivia.android.inbox.messages.core.ConversationStatus
import net.jalvivia.android.inbox.messages.core.Member2
import net.jalvivia.android.inbox.messages.core.MemberStatus
import net.jalvivia.android.inbox.messages.core.Message
import net.jalvivia.android.inbox.messages.core.ReceiptStatus
import net.jalvivia.android.inbox.messages.core.MessageType
import net.jalvivia.android.parser.ParsingException
import net.jalvivia.android.parser.createParser
import net.jalvivia.android.parser.requireNonNull
import timber.log.Timber

/**
 * Wraps toMessageType as a function value so it can be passed to the parser's map call in
 * toMessages.
 */
private object ToMessageTypeFunction : (String) -> MessageType {
    override fun invoke(value: String): MessageType = value.toMessageType()
}

/**
 * One-to-one mapping; because the when is an exhaustive expression over the enum, a new API
 * constant will not compile until it is mapped here.
 */
internal fun Gender.toGender(): net.jalvivia.android.inbox.messages.core.Gender = when (this) {
    Gender.MALE -> net.jalvivia.android.inbox.messages.core.Gender.MALE
    Gender.FEMALE -> net.jalvivia.android.inbox.messages.core.Gender.FEMALE
}

/**
 * Matches substrings, not whole values: "user_harassed" gives HARASSED. "harassed" is tested
 * first, so a value holding both words maps to HARASSED; an empty string gives null.
 */
internal fun toHarassmentType(value: String): ConversationStatus? {
    return when {
        "harassed" in value -> ConversationStatus.HARASSED
        "harasser" in value -> ConversationStatus.HARASSER
        else -> null
    }
}

/**
 * Exact, case-sensitive codes: "DL8" maps to DATE_LEADS_8_WAYS, while "dl8", any other code or
 * null all give null.
 */
internal fun toLeadsType(value: String?): ConversationQuota? =
    when (value) {
        "DL8" -> ConversationQuota.DATE_LEADS_8_WAYS
        "DL4" -> ConversationQuota.DATE_LEADS_4_WAYS
        "DL2" -> ConversationQuota.DATE_LEADS_2_WAYS
        "init" -> ConversationQuota.INIT
        else -> null
    }

/**
 * Cette fonction mappe un contact à partir d'un subset de champs du membre.
 */
internal fun Member.toInboxContact(): Member2 {
    // First picture flagged isMain; null when the list is null or has no main picture, which
    // leaves photoUrl null.
    val picture = pictures?.firstOrNull { it.isMain }

    // A missing nickname or gender fails in requireNonNull. A gender value matching no Gender
    // constant makes first throw NoSuchElementException. hasBlockedMe and isBlocked look for a
    // "blacklist" interaction in the received or sent direction, and are false when interactions
    // is null.
    return Member2(
        aboId = this.aboId,
        nickname = createParser("nickname", this.nickname).requireNonNull().value,
        gender = createParser("gender", this.gender).requireNonNull().map { value -> Gender.values().first { it.value == value } }.toGender(),
        status =
        when (this.memberStatus) {
            // A disabled member is refined by deactivationReason, and any other reason gives the
            // MemberStatus.NULL constant; member statuses other than DISABLED and SUSPENDED give a
            // Kotlin null instead.
            MemberStatus2.DISABLED -> when (this.deactivationReason) {
                DeactivationReason.CLOSED_BY_USER -> MemberStatus.CLOSED_BY_USER
                DeactivationReason.FRAUD_USER -> MemberStatus.FRAUD_USER
                else -> MemberStatus.NULL
            }
            MemberStatus2.SUSPENDED -> MemberStatus.SUSPENDED
            else -> null
        },
        photoUrl = picture?.squareXsmallLink?.url,
        isOnline = createParser("isOnline", this.isOnline).value,
        isPremium = createParser("isPremiumDisplayOnly", this.isPremiumDisplayOnly).value,
        isMutual = createParser("isMutual", this.isMutual).value,
        hasBlockedMe = interactions?.any { it.type == "blacklist" && it.direction == "received" } ?: false,
        isBlocked = interactions?.any { it.type == "blacklist" && it.direction == "sent" } ?: false,
        profile = createParser("profile", this.profile).value
    )
}

/**
 * Exact lowercase match that never throws: "sticker" or "Text" both give UNSUPPORTED.
 */
internal fun String.toMessageType(): MessageType = when (this) {
    "audiocall" -> MessageType.AUDIO_CALL
    "videocall" -> MessageType.VIDEO_CALL
    "videocall_enabled" -> MessageType.VIDEO_CALL_ENABLED
    "giphy" -> MessageType.GIF
    "spotify" -> MessageType.SONG
    "text" -> MessageType.TEXT
    "predefined_reply" -> MessageType.PREDEFINED_REPLY
    else -> MessageType.UNSUPPORTED
}

/**
 * With the default withReading = false, every message gets a null receiptDate and receiptStatus,
 * whatever the API sent.
 */
internal fun Messages.toMessages(
    withReading: Boolean = false
): List<Message> {

    // A null messages list logs a warning and yields an empty list rather than failing.
    return messages
        ?.mapNotNull {
            // Any missing required field, or a missing read flag when withReading is set, throws
            // inside this try, so only that message is skipped: with three messages where the
            // second lacks senderId, two are returned.
            try {
                Message(
                    id = createParser("id", it.id).requireNonNull().value,
                    senderId = createParser("senderId", it.links?.sender?.id).requireNonNull().value,
                    content = createParser("content", it.content).requireNonNull().value,
                    type = createParser("type", it.type).requireNonNull().map(
                        ToMessageTypeFunction
                    ),
                    date = createParser("creationDate", it.creationDate).requireNonNull().value,
                    threadId = createParser("threadId", it.threadId).requireNonNull().value,
                    receiptDate = it.readingDate(withReading),
                    receiptStatus = it.toMessageStatus(withReading)
                )
            } catch (e: ParsingException) {
                Timber.e(e)
                null
            }
        } ?: run {
            Timber.w("messages should not be null")
            listOf()
        }
}

/**
 * Returns the API readingDate only when withReading is true and a date is present; otherwise null.
 */
internal fun ApiMessage.readingDate(
    withReading: Boolean
): OffsetDateTime? = if (withReading && readingDate != null) {
    readingDate ?: throw IllegalArgumentException("readingDate is required")
} else {
    null
}

/**
 * With withReading, the read flag is required: true gives READ and false gives SENT. Without
 * withReading, the result is null whatever read holds.
 */
internal fun ApiMessage.toMessageStatus(
    withReading: Boolean
): ReceiptStatus? = if (withReading) {
    if (createParser("read", read).requireNonNull().value) {
        ReceiptStatus.READ
    } else {
        ReceiptStatus.SENT
    }
} else {
    null
}
