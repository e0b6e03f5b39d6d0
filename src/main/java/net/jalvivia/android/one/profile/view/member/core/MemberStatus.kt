/*
 * Profile states; SUSPENDED and DISABLED select the presenter's disabled-profile strings and
 * drawables.
 */
package net.jalvivia.android.one.profile.view.member.core

enum class MemberStatus {
    ACTIVE,
    DISABLED,
    SUSPENDED,
}
