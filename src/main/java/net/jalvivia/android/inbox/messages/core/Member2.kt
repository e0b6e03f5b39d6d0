package net.jalvivia.android.inbox.messages.core

import net.jalvivia.android.api.xl.models.apixl.members.Profile

/**
 * The conversation's contact. A member with a status (suspended, closed, fraud) is no longer active.
 */
data class Member2(
    val aboId: String,
    val nickname: String,
    val gender: Gender,
    val status: MemberStatus?,
    val photoUrl: String?,
    val isOnline: Boolean,
    val isPremium: Boolean,
    val isMutual: Boolean,
    val isBlocked: Boolean,
    val hasBlockedMe: Boolean,
    val profile: Profile?
) {
    val isActive: Boolean get() = status == null
    val isDisplayable: Boolean get() = isActive
}

enum class Gender { MALE, FEMALE }

enum class MemberStatus { SUSPENDED, CLOSED_BY_USER, FRAUD_USER, NULL }

/** The signed-in member as the conversation header shows it. */
data class ConversationHeader(
    val pseudo: String,
    val photoUrl: String?,
    val gender: Gender,
    val realPseudo: String,
    val isDeactivated: Boolean
)
