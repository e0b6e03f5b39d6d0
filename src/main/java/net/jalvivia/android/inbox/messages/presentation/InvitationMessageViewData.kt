/*
 * Immutable display model for one chat message; defaults let callers omit date, blur, thread and
 * receipt values.
 */
package net.jalvivia.android.inbox.messages.presentation

data class InvitationMessageViewData(
  val id: String,
  val content: CharSequence,
  val type: String,
  val from: MessageSender,
  val date: String? = null,
  val dateVisible: Boolean = true,
  val isBlurred: Boolean = false,
  val threadId: String? = null,
  val receiptText: String? = null
)
