/*
 * Carries what the interactor reads to choose and build a view: rights, messages (possibly null),
 * member, the interests of both sides, status, quota and typing state.
 */
package net.jalvivia.android.inbox.messages.core

import net.jalvivia.android.common.reflist.ReferentialItem

data class ConversationDetails(
    val rights : ConversationRights,
    val messages : List<Message>?,
    val member : Member2,
    val interestsMemberMe: ConversationHeader,
    val interests : List<ReferentialItem>,
    val harassmentType : ConversationStatus?,
    val conversationState : ConversationQuota?,
    val isMemberTyping: Boolean

)
