/*
 * Fetches interactions from the repository and hands the presenter either the data or the failure.
 */
package net.jalvivia.android.common.profile.interactions.core

class ProfileInteractionsInteractorImpl(
    private val presenter: ProfileInteractionsPresenter,
    private val repository: ProfileInteractionsRepository
) : ProfileInteractionsInteractor {

    override fun loadInteractions(aboId: String) {
        // Only ProfileInteractionsException is caught; any other exception escapes to the caller.
        try {
            presenter.present(repository.fetchInteractions(aboId))
        } catch (e: ProfileInteractionsException) {
            presenter.presentError(e)
        }
    }
}
