/*
 * Deletes a saved search through the repository and reports to the presenter: onDeleted with the
 * id on success, onError when the repository throws DeleteSavedSearchException.
 */
package net.jalvivia.android.savedsearches.delete.core

class DeleteSavedSearchInteractor(
        private val repository: DeleteSavedSearchRepository,
        private val presenter: DeleteSavedSearchPresenter
) : DeleteSavedSearchUseCase {

    override fun delete(id: Int) {
        try {
            repository.delete(id)
            // Reached only when the repository returned without throwing; exception types other
            // than DeleteSavedSearchException propagate out of delete.
            presenter.onDeleted(id)
        } catch (throwable: DeleteSavedSearchException) {
            presenter.onError(throwable)
        }
    }

}
