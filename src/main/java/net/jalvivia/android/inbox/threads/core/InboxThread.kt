/*
 * Holds one inbox thread for the core layer: the other member, the last message with its type and
 * direction, and read, online, turn, mutual, empty and blocked flags.
 */
package net.jalvivia.android.inbox.threads.core

data class InboxThread(
    val aboId: String,
    val message: String,
    val memberPhotoUrl: String?,
    val memberNickname: String,
    val isMale: Boolean,
    val status: ThreadStatus,
    val threadMessageType: ThreadMessageType,
    val directionThread: ThreadDirection,
    val isOnline: Boolean,
    val lastMessageRead: Boolean?,
    val isRead: Boolean,
    val isAnonymous: Boolean,
    val isMutual: Boolean,
    val isYourTurn: Boolean,
    val isMutualEmpty: Boolean,
    val isEmptyThread: Boolean,
    val isBlocked: Boolean
)
