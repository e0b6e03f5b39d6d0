/*
 * The three parts of the blocked list: the interactor loads, the repository returns a MemberList,
 * and the presenter shows the result.
 */
package net.jalvivia.android.activities.lists.blocked.profiles.sent.core

import net.jalvivia.android.members.list.common.core.MemberList

interface BlockedProfilesListInteractor {
    fun get()
}

interface BlockedProfilesListRepository {
    fun get(): MemberList
}

interface BlockedProfilesListPresenter {
    fun showLoading()
    fun showEmpty()
    fun showMembers(memberList: MemberList)
}
