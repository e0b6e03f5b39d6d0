/*
 * Maps a core MemberList to the view data of a list screen.
 */
package net.jalvivia.android.members.list.common.presenter

import net.jalvivia.android.members.list.common.core.MemberList

interface MemberListFormatter {
    fun toViewData(memberList: MemberList): MemberListViewData
}
