/*
 * Implements InboxThreadsPresenter by turning each callback into one ThreadsViewState and passing
 * it to the threadsView function. For a thread list, each InboxThread is mapped to an
 * InboxThreadViewModel. Thread status decides the icon and the photo, and whether the message body
 * is shown at all. Message type and direction pick a localized description from Resources. Open
 * threads show message content, while closed and suspended threads show a status string instead.
 * The public helpers take either a thread or plain fields, so each can be called on its own.
 */
package net.jalvivia.android.inbox.threads.presentation

import android.content.res.Resources
import net.jalvivia.android.inbox.threads.common.CommonColors
import net.jalvivia.android.inbox.threads.common.CommonDrawables
import net.jalvivia.android.inbox.threads.common.CommonStyles
import net.jalvivia.android.inbox.threads.common.ThreadStrings
import net.jalvivia.android.inbox.threads.core.CloseReason
import net.jalvivia.android.inbox.threads.core.InboxThread
import net.jalvivia.android.inbox.threads.core.InboxThreads
import net.jalvivia.android.inbox.threads.core.InboxThreadsPresenter
import net.jalvivia.android.inbox.threads.core.ThreadDirection
import net.jalvivia.android.inbox.threads.core.ThreadMessageType
import net.jalvivia.android.inbox.threads.core.ThreadStatus
import timber.log.Timber

class ThreadsPresenter(
    private val threadsView: (ThreadsViewState) -> Unit,
    private val messagesDateHelper: MessagesDateHelper,
    private val resources: Resources
) : InboxThreadsPresenter {

    override fun showLoading() {
        threadsView(ThreadsViewState.Loading)
    }

    override fun showError(cause: Throwable) {
        // The error is logged before the view switches to the Error state, so the cause is not
        // lost.
        Timber.e(cause)
        threadsView(ThreadsViewState.Error)
    }

    override fun showThreads(inboxThreads: InboxThreads) {
        threadsView(ThreadsViewState.ThreadList(inboxThreads.toViewModels()))
    }

    override fun showEmpty() {
        threadsView(ThreadsViewState.Empty)
    }

    private fun InboxThreads.toViewModels(): List<InboxThreadViewModel> {
        return threads.map {
            // Computed once per thread because it drives both the text appearance and the color.
            // New messages get the subtitle style with the secondary color, and all others get the
            // title style with the primary color.
            val isNewMessage = isNewMessage(it.threadMessageType, it.status, it.isRead)

            // The online indicator stays hidden for blocked members even when they are online. The
            // origin is "MUTUAL_MATCH_INBOX" only for a thread that is both mutual and empty, and
            // "MESSAGE" otherwise.
            InboxThreadViewModel(
                aboId = it.aboId,
                nickname = displayName(it.memberNickname, it.isAnonymous),
                iconId = getStatusIcon(it),
                photoUrl = getPhotoUrl(it),
                placeholder = getPlaceholder(it),
                message = getMessageText(it.threadMessageType, it.directionThread, it.message, it.status, it.isMale),
                messageTextAppearance = if (isNewMessage) CommonStyles.subtitleStyle else CommonStyles.titleStyle,
                messageTextColor = if (isNewMessage) CommonColors.secondary else CommonColors.primary,
                onlineVisibility = it.isOnline && !it.isBlocked,
                lastMessageReadVisibility = isSentMessageRead(it.lastMessageRead, it.directionThread),
                isAnonymous = it.isAnonymous,
                isMutual = it.isMutual,
                isEmptyThread = it.isEmptyThread,
                yourTurnBadgeActivated = it.isYourTurn,
                mutualEmptyThreadBadge = it.isMutualEmpty,
                origin = if (it.isMutual && it.isEmptyThread) "MUTUAL_MATCH_INBOX" else "MESSAGE"
            )
        }
    }

    private fun displayName(nickname: String, isAnonymous: Boolean): String {
        // Anonymous threads always show the resource nickname and ignore the member's own
        // nickname.
        return if (isAnonymous) resources.getString(ThreadStrings.anonymousNickname)
        else nickname
    }

    fun getStatusIcon(inboxThread: InboxThread): Int? {
        // Open threads have no status icon. Closed threads with a null reason or CLOSED_BY_USER
        // share threadBackground with suspended threads, and only FRAUD_USER gets
        // avatarPlaceholder.
        return when (inboxThread.status) {
            is ThreadStatus.Open -> null
            is ThreadStatus.Closed -> when (inboxThread.status.reason) {
                null, CloseReason.CLOSED_BY_USER -> CommonDrawables.threadBackground
                CloseReason.FRAUD_USER -> CommonDrawables.avatarPlaceholder
            }
            is ThreadStatus.Suspended -> CommonDrawables.threadBackground
        }
    }

    // The member photo is only exposed for open threads.
    fun getPhotoUrl(inboxThread: InboxThread): String? {
        // An empty URL string is returned as null, the same as a missing one.
        return inboxThread.takeIf { it.status is ThreadStatus.Open }?.memberPhotoUrl?.takeIf { it.isNotEmpty() }
    }

    fun isSentMessageRead(lastMessageRead: Boolean?, messageDirection: ThreadDirection): Boolean {
        // A null read flag counts as unread. Only a sent message whose last message was read is
        // marked read.
        return lastMessageRead == true && messageDirection == ThreadDirection.SENT
    }

    fun getPlaceholder(inboxThread: InboxThread): Int {
        return when {
            inboxThread.isMale -> CommonDrawables.onlineBadge
            else -> CommonDrawables.unreadBadge
        }
    }

    fun getMessageText(
        threadMessageType: ThreadMessageType,
        directionThread: ThreadDirection,
        message: String,
        status: ThreadStatus,
        isMale: Boolean
    ): String {
        // Only open threads show message content. A closed thread with a null reason yields an
        // empty string, while the other closed reasons and suspension each map to a fixed resource
        // string.
        return when (status) {
            is ThreadStatus.Open -> describeMessage(threadMessageType, directionThread, message, isMale)
            is ThreadStatus.Closed -> when (status.reason) {
                null -> ""
                CloseReason.CLOSED_BY_USER -> resources.getString(ThreadStrings.closedByUser)
                CloseReason.FRAUD_USER -> resources.getString(ThreadStrings.fraudUser)
            }
            is ThreadStatus.Suspended -> resources.getString(ThreadStrings.suspendedMember)
        }
    }

    private fun describeMessage(
        threadMessageType: ThreadMessageType,
        directionThread: ThreadDirection,
        message: String,
        isMale: Boolean
    ): String {
        // The branches are checked in order. A GIF or SONG whose direction is neither SENT nor
        // RECEIVED matches no branch of its own and falls through to the raw message.
        return when {
            threadMessageType == ThreadMessageType.GIF && directionThread == ThreadDirection.SENT -> {
                resources.getString(ThreadStrings.sentGif)
            }
            threadMessageType == ThreadMessageType.GIF && directionThread == ThreadDirection.RECEIVED -> {
                resources.getString(ThreadStrings.receivedGif)
            }
            threadMessageType == ThreadMessageType.SONG && directionThread == ThreadDirection.SENT -> {
                // For songs, isMale selects between the Fx and plain variant of the string.
                resources.getString(if (isMale) ThreadStrings.sentSongFx else ThreadStrings.sentSong)
            }
            threadMessageType == ThreadMessageType.SONG && directionThread == ThreadDirection.RECEIVED -> {
                resources.getString(if (isMale) ThreadStrings.receivedSongFx else ThreadStrings.receivedSong)
            }
            // With a prefix string P and message hi, this gives "[P] hi".
            threadMessageType == ThreadMessageType.DRAFT -> String.format(
                "[%1\$s] %2\$s", resources.getString(ThreadStrings.draftPrefix), message
            )
            // This must come before the plain TEXT branch, since an empty text message shows the
            // mutual-match string instead of nothing.
            threadMessageType == ThreadMessageType.TEXT && message.isEmpty() -> {
                resources.getString(ThreadStrings.mutualMatch)
            }
            threadMessageType == ThreadMessageType.TEXT -> message
            threadMessageType == ThreadMessageType.VIDEO_CALL -> {
                resources.getString(ThreadStrings.videoCall)
            }
            threadMessageType == ThreadMessageType.VIDEO_CALL_ENABLED -> {
                resources.getString(ThreadStrings.callEnabled)
            }
            threadMessageType == ThreadMessageType.AUDIO_CALL -> {
                resources.getString(ThreadStrings.audioCall)
            }
            threadMessageType == ThreadMessageType.UNSUPPORTED -> {
                resources.getString(ThreadStrings.unsupportedType)
            }
            else -> {
                // Any message type not listed above shows its raw message text.
                message
            }
        }
    }

    fun isNewMessage(
        threadMessageType: ThreadMessageType,
        status: ThreadStatus,
        isRead: Boolean
    ): Boolean {
        // Drafts and non-open threads never count as new, even when unread.
        return !isRead && threadMessageType != ThreadMessageType.DRAFT && status is ThreadStatus.Open
    }
}
