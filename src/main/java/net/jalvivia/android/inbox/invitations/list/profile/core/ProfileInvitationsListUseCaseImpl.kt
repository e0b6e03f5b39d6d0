/*
 * Fetches the invitations list from the repository and reports the outcome to the presenter as
 * empty, success or error.
 */
package net.jalvivia.android.inbox.invitations.list.profile.core

class ProfileInvitationsListUseCaseImpl(
    private val presenter: ProfileInvitationsListPresenter,
    private val repository: ProfileInvitationsListRepository
) : ProfileInvitationsListUseCase {

    override fun fetchProfileInvitations() {
        try {
            // A null result, meaning no positive count or no invitation, goes to onEmpty; only
            // ProfileInvitationsListException is caught, so any other exception reaches the
            // caller.
            repository.loadInvitationsList().let { invitationsList ->
                if (invitationsList == null) {
                    presenter.onEmpty()
                } else {
                    presenter.onSuccess(invitationsList)
                }
            }
        } catch (e: ProfileInvitationsListException) {
            presenter.onError(e)
        }
    }


}
