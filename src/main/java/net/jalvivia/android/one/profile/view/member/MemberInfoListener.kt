/*
 * Callback that receives loaded member info, which may be null.
 */
package net.jalvivia.android.one.profile.view.member

interface MemberInfoListener {

    fun onMemberInfoLoaded(memberInfo : MemberInfo?)
}
