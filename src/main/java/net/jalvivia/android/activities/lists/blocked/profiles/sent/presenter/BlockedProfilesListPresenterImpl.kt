/*
 * Turns interactor outcomes into MemberListState values and hands each one to the view callback.
 * Loading and empty are fixed states, while a member list is first converted to view data by the
 * formatter.
 */
package net.jalvivia.android.activities.lists.blocked.profiles.sent.presenter

import net.jalvivia.android.activities.lists.blocked.profiles.sent.core.BlockedProfilesListPresenter
import net.jalvivia.android.members.list.common.core.MemberList
import net.jalvivia.android.members.list.common.presenter.MemberListPresenter
import net.jalvivia.android.members.list.common.presenter.MemberListState

class BlockedProfilesListPresenterImpl(
    private val view: (MemberListState) -> Unit,
    private val memberFormatter: MemberListPresenter
) : BlockedProfilesListPresenter {

    override fun showLoading() {
        view(MemberListState.Loading)
    }

    override fun showEmpty() {
        view(MemberListState.Empty)
    }

    override fun showMembers(memberList: MemberList) {
        // Formatting runs on the caller's thread, which is the injected coroutine context when
        // this is reached through the ViewModel.
        view(MemberListState.List(memberFormatter.toViewData(memberList)))
    }

}
