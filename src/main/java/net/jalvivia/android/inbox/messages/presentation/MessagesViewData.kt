/*
 * Groups a thread's display messages with the member id, a first-message flag and an optional
 * quota state.
 */
package net.jalvivia.android.inbox.messages.presentation

import net.jalvivia.android.inbox.messages.core.ConversationQuota

data class MessagesViewData(
  val threadId: String,
  val messages: List<InvitationMessageViewData>,
  val memberId: String,
  val isMemberFirstMessage: Boolean,
  val conversationState: ConversationQuota?
)
