/*
 * Saves an announce and tells the view Saved only if put returns; PutAnnounceException is shown as
 * an error, and other exceptions propagate.
 */
package net.jalvivia.android.profile.essay.put.core

class PutAnnounceInteractor(
    private val repository: AnnounceRepository,
    private val presenter: PutAnnounceView
) : PutAnnounceUseCase {

    override fun putAnnounce(announce: String) {
        try {
            repository.put(announce)
            presenter.showSaved()
        } catch (ex: PutAnnounceException) {
            presenter.showError(ex)
        }
    }

}
