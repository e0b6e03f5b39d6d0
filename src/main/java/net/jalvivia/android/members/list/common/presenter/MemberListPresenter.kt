/*
 * Turns a core MemberList into MemberListViewData. It picks a load state for further content, then
 * maps every member through one SimpleMemberMapper, passing the list's shouldUserPay flag as each
 * member's alternate-name argument.
 */
package net.jalvivia.android.members.list.common.presenter

import android.content.res.Resources
import net.jalvivia.android.members.list.common.core.MemberList

class MemberListPresenter(
    resources: Resources,
    timeElapsedFormatter: TimeElapsedFormatter? = null,
    isAlternateName: Boolean = false
) : MemberListFormatter {

    val mapper = SimpleMemberMapper(resources, timeElapsedFormatter, isAlternateName)

    override fun toViewData(memberList: MemberList): MemberListViewData {

        // Order matters here: shouldUserPay wins over hasFailed, so a failed list that requires
        // payment still shows NONE. Only a list that is unpaid-free, unfailed and incomplete shows
        // LOADING.
        val moreContentState = when {
            memberList.shouldUserPay -> MemberListLoadState.NONE
            memberList.hasFailed -> MemberListLoadState.FAILED
            memberList.listComplete -> MemberListLoadState.NONE
            else -> MemberListLoadState.LOADING
        }

        return MemberListViewData(
            moreContentState,
            members = memberList.members.map { mapper.toViewModel(it, memberList.shouldUserPay) }
        )
    }
}
