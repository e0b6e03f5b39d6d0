/*
 * Possible deactivation reasons for a member, including a NULL entry.
 */
package net.jalvivia.android.members.list.common.core

enum class DeactivationReason {
    NULL,
    FRAUD_USER,
    CLOSED_BY_USER
}
