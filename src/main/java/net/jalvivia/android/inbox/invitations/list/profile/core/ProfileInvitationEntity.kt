/*
 * Holds the fields of one profile invitation, including its last message, after parsing.
 */
package net.jalvivia.android.inbox.invitations.list.profile.core

import net.jalvivia.android.inbox.messages.core.Message

data class ProfileInvitationEntity(
    val aboId: String,
    val threadId: String,
    val nickname: String,
    val isMale: Boolean,
    val lastMessage: Message,
)
