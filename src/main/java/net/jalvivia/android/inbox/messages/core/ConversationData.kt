package net.jalvivia.android.inbox.messages.core

/**
 * Data to show in a conversation.
 */
data class ConversationData (
    val messages: List<Message>,
    val member: Member2,
    val memberMe: ConversationHeader,
    val markAsReadData: MarkAsReadData?,
    val informationCards: List<InformationCard>,
    val quotasRemaining: Int?,
    /** True if the input zone is displayed */
    val displayInput: Boolean,
    val conversationState: ConversationQuota?,
    val isMemberTyping: Boolean
    )
