package net.jalvivia.android.inbox.conversation.messages.timestamp

/**
 * The date row shown above a message whose date is visible.
 */
data class TimestampItem(val text: String?)
