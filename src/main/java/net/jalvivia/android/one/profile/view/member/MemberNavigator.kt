/*
 * Navigation contract that opens a member's profile or chat by a nullable id.
 */
package net.jalvivia.android.one.profile.view.member

interface MemberNavigator {

    fun openProfile(memberId: String?)

    fun openChat(memberId: String?)
}
