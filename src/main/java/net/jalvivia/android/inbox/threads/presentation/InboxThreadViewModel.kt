/*
 * Display form of one thread row: Int values for placeholder, text appearance, colour and an
 * optional icon, plus visibility and badge flags and an origin string.
 */
package net.jalvivia.android.inbox.threads.presentation

data class InboxThreadViewModel(
    val aboId: String,
    val nickname: String,
    val photoUrl: String?,
    val placeholder: Int,
    val message: String,
    val messageTextAppearance: Int,
    val messageTextColor: Int,
    val iconId: Int?,
    val onlineVisibility: Boolean,
    val lastMessageReadVisibility: Boolean,
    val isAnonymous: Boolean,
    val isMutual: Boolean,
    val isEmptyThread: Boolean,
    val yourTurnBadgeActivated: Boolean,
    val mutualEmptyThreadBadge: Boolean,
    val origin: String
)
