/*
 * The two reasons a profile can be deactivated, held on ProfileCardMember as a nullable value.
 */
package net.jalvivia.android.profile.full.card.core

enum class ProfileDeactivationReason {
    FRAUD_USER,
    CLOSED_BY_USER
}
