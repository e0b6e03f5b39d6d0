/*
 * Receives row interactions; every callback except onMemberClick carries the member's MemberEvent.
 */
package net.jalvivia.android.members.list.common.ui

interface MemberListener {
    fun onReportClick(event: MemberEvent)
    fun onUnblockClick(event: MemberEvent)
    fun onHideClick(event: MemberEvent)
    fun onMemberClick()
    fun onLikeClick(event: MemberEvent)
}
