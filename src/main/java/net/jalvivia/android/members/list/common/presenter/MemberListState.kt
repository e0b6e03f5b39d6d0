/*
 * Screen-level list state: loading, empty, or a list carrying its view data.
 */
package net.jalvivia.android.members.list.common.presenter

sealed class MemberListState {
    object Loading : MemberListState()
    object Empty : MemberListState()
    data class List(val memberList: MemberListViewData) : MemberListState()
}
