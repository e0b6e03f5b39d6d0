/*
 * Wraps a single content description string for a typing display.
 */
package net.jalvivia.android.inbox.messages.presentation

data class TypingViewData(
  val contentDescription: String
)
