package net.jalvivia.android.inbox.messages.core

/**
 * What the signed-in member may do in a conversation. Input shows only while nothing restricts writing.
 */
data class ConversationRights(
    val isReadAllowed: Boolean,
    val restrictions: List<ConversationRestriction>,
    val isReadOnly: Boolean,
    val quota: Quota2?
) {
    val isDisplayInput: Boolean get() = restrictions.isEmpty()
    val canMarkAsRead: Boolean get() = isReadAllowed
    /** A first contact made on the conversation quota. */
    val isFti: Boolean get() = quota?.isDisplayed == true
    val hasConversation: Boolean get() = isReadAllowed
}

/** Conversations left to start; shown only while the conversation counts on the quota. */
data class Quota2(val remaining: Int, val isDisplayed: Boolean) {
    val isAvailable: Boolean get() = remaining > 0
}

enum class ConversationRestriction { UNAUTHORIZED, BLOCKED_BY_ME, BLOCKED_BY_OTHER, DECLINED, FILTERED_CRITERIA, FILTERED_PHOTO }

enum class ConversationStatus { HARASSED, HARASSER }

enum class ConversationQuota { INIT, DATE_LEADS_2_WAYS, DATE_LEADS_4_WAYS, DATE_LEADS_8_WAYS }

enum class InformationCard {
    HARASSED, HARASSER, FTI, PAYMENT, BLOCKED_BY_ME, BLOCKED_BY_OTHER, DECLINED, FILTERED_CRITERIA, FILTERED_PHOTO,
    QUOTAS, QUOTAS_REACHED
}
