/*
 * Models the conversation screen as one of four states: loading, interests, messages or inactive
 * user. Every state except Loading carries a header.
 */
package net.jalvivia.android.inbox.messages.presentation

import net.jalvivia.android.inbox.messages.core.MarkAsReadData

sealed class MessagesState {
    /**
     * A singleton with no data.
     */
    object Loading : MessagesState()
    data class Interests(
        val interests: InterestsViewData,
        val header: HeaderViewData,
        val markAsReadData: MarkAsReadData?,
        val informationCards: List<InformationCard>,
        val displayInput: Boolean
    ) : MessagesState()

    /**
     * Adds to the Interests fields a message list and nullable mutual-match, background and typing
     * data.
     */
    data class Messages(
        val messages: MessagesViewData,
        val header: HeaderViewData,
        val mutualMatch: MutualMatchViewData?,
        val markAsReadData: MarkAsReadData?,
        val informationCards: List<InformationCard>,
        val displayInput: Boolean,
        val conversationStateBackgroundViewData: ConversationStateBackgroundViewData?,
        val typingViewData: TypingViewData?,
    ) : MessagesState()

    /**
     * Carries only its own view data and the header: no cards, input flag or mark-as-read data.
     */
    data class InactiveUser(
        val viewData: InactiveUserViewData,
        val header: HeaderViewData
    ) : MessagesState()
}
