/*
 * Presenter output: the further-content load state plus one view model per member.
 */
package net.jalvivia.android.members.list.common.presenter

data class MemberListViewData (
    val moreContentState: MemberListLoadState,
    val members: List<SimpleMemberViewModel>
)
