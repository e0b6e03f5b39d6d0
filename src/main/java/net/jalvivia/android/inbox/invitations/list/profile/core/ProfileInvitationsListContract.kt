/*
 * Declares the ports of the received invitations' list: a use case that fetches, a repository that
 * loads or returns null, and a presenter with one callback for each of error, empty and success.
 */
package net.jalvivia.android.inbox.invitations.list.profile.core

interface ProfileInvitationsListUseCase {
    fun fetchProfileInvitations()
}

interface ProfileInvitationsListRepository {
    /** Null when there is no invitation to show. */
    @Throws(ProfileInvitationsListException::class)
    fun loadInvitationsList(): ProfileInvitationsListEntity?
}

interface ProfileInvitationsListPresenter {
    fun onError(cause: ProfileInvitationsListException)
    fun onEmpty()
    fun onSuccess(invitationsListEntity: ProfileInvitationsListEntity)
}

class ProfileInvitationsListException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
