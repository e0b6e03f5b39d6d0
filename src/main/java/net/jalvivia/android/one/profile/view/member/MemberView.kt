/*
 * Screen contract for messages, nudge visibility and opening a profile or conversation by aboId.
 */
package net.jalvivia.android.one.profile.view.member

interface MemberView {

    fun showMessage(message: String)

    fun hideNudge()

    fun setNudgeVisible(isOnline: Boolean)

    fun openProfile2(aboId: String?)

    fun openConversation(aboId: String?)
}
