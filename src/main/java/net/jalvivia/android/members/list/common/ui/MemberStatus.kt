/*
 * Enumerates three member account states: valid, blocked and suspended.
 */
package net.jalvivia.android.members.list.common.ui

enum class MemberStatus {
    VALID,
    BLOCKED,
    SUSPENDED,
}
