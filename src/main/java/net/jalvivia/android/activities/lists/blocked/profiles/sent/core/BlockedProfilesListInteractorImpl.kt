/*
 * Reads the member list once and picks exactly one presenter call. Members take precedence, so a
 * failed load that still returned members shows them, and an empty, non-failed list shows the
 * empty state.
 */
package net.jalvivia.android.activities.lists.blocked.profiles.sent.core

class BlockedProfilesListInteractorImpl(
    private val repository: BlockedProfilesListRepository,
    private val presenter: BlockedProfilesListPresenter
) : BlockedProfilesListInteractor {

    override fun get() {
        val memberList = repository.get()

        when {
            memberList.members.isNotEmpty() -> presenter.showMembers(memberList)

            memberList.hasFailed -> presenter.showLoading()

            else -> presenter.showEmpty()
        }
    }
}
