/*
 * Account states a member can be in, including a NULL entry.
 */
package net.jalvivia.android.members.list.common.core

enum class MemberStatus {
    NULL,
    ACTIVE,
    DISABLED,
    SUSPENDED;
}
