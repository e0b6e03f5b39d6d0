/*
 * Top-level functions that turn API inbox models into core inbox types. toThreadsPage maps each
 * thread through toThreadItem, which builds the item's fields with the smaller helpers: direction,
 * message type, picture URL and member status. Nullable API flags become plain Booleans along the
 * way.
 */
package net.jalvivia.android.inbox.threads.repository

import net.jalvivia.android.api.xl.models.apixl.inbox.Member
import net.jalvivia.android.api.xl.models.apixl.inbox.Thread
import net.jalvivia.android.api.xl.models.apixl.inbox.Threads
import net.jalvivia.android.api.xl.models.apixl.members.DeactivationReason
import net.jalvivia.android.api.xl.models.apixl.members.MemberStatus
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture
import net.jalvivia.android.inbox.threads.core.CloseReason
import net.jalvivia.android.inbox.threads.core.InboxThread
import net.jalvivia.android.inbox.threads.core.InboxThreads
import net.jalvivia.android.inbox.threads.core.ThreadDirection
import net.jalvivia.android.inbox.threads.core.ThreadMessageType
import net.jalvivia.android.inbox.threads.core.ThreadStatus

/**
 * Only the exact string "received" maps to RECEIVED; any other value, including an empty one,
 * counts as SENT.
 */
fun toDirection(direction: String) = when (direction) {
    "received" -> ThreadDirection.RECEIVED
    else -> ThreadDirection.SENT
}

/**
 * Unknown types fall back to UNSUPPORTED instead of failing.
 */
fun toMessageType(messageType: String) = when (messageType) {
    "text" -> ThreadMessageType.TEXT
    "giphy" -> ThreadMessageType.GIF
    "spotify" -> ThreadMessageType.SONG
    "videocall" -> ThreadMessageType.VIDEO_CALL
    "audiocall" -> ThreadMessageType.AUDIO_CALL
    "videocall_enabled" -> ThreadMessageType.VIDEO_CALL_ENABLED
    "predefined_reply" -> ThreadMessageType.PREDEFINED_REPLY
    else -> ThreadMessageType.UNSUPPORTED
}

/**
 * Uses the first picture flagged as main. Anonymous profiles get the blurred thumbnail link,
 * others the small square link. The result is null if there is no main picture or that link is
 * missing.
 */
fun findPictureUrl(pictures: List<Picture>, isAnonymous: Boolean) = pictures
    .find { it.isMain }
    .let { picture -> if (isAnonymous) picture?.thumbBlurredLink?.href else picture?.squareSmallLink?.href }

fun toMemberStatus(member: Member): ThreadStatus {
    // The close reason is worked out for every member but only used when the status is DISABLED.
    val closeReason = when (member.deactivationReason) {
        DeactivationReason.CLOSED_BY_USER -> CloseReason.CLOSED_BY_USER
        DeactivationReason.FRAUD_USER -> CloseReason.FRAUD_USER
        null -> null
    }

    // A missing status is treated the same as ACTIVE, so a thread is open unless the API says
    // otherwise.
    return when (member.status) {
        null -> ThreadStatus.Open
        MemberStatus.ACTIVE -> ThreadStatus.Open
        MemberStatus.DISABLED -> ThreadStatus.Closed(closeReason)
        MemberStatus.SUSPENDED -> ThreadStatus.Suspended
    }
}

fun Thread.toThreadItem(fullLastMessage: Boolean) = InboxThread(
    aboId = this.profile.aboid.toString(),
    memberPhotoUrl = findPictureUrl(this.profile.pictures, this.profile.rights.isAnonymous),
    memberNickname = this.profile.nickname,
    isMale = this.profile.gender == "M",
    status = toMemberStatus(this.profile),
    threadMessageType = toMessageType(this.lastMessage.type),
    directionThread = toDirection(this.lastMessage.direction),
    isOnline = this.profile.online,
    lastMessageRead = this.lastMessage.read.takeUnless { fullLastMessage.not() },
    isRead = this.isRead == true,
    isAnonymous = this.profile.rights.isAnonymous,
    isMutual = this.isMutual == true,
    isYourTurn = this.isYourTurn == true,
    isEmptyThread = this.lastMessage.content.isEmpty(),
    isMutualEmpty = (this.isRead == false && this.isMutual == true && this.lastMessage.content.isEmpty()),
    isBlocked = this.isBlocked == true,
    message = this.lastMessage.content
)

fun Threads.toThreadsPage(fullLastMessage: Boolean) =
    InboxThreads(
        threads = this.threads.map { it.toThreadItem(fullLastMessage) })
