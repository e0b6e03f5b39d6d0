/*
 * Holds the start and end frames of the conversation-state background animation, one pair per
 * quota state.
 */
package net.jalvivia.android.inbox.messages.presentation

data class ConversationStateBackgroundViewData(
    val startAnimationFrame: Int,
    val endAnimationFrame: Int
)
