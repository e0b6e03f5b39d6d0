/*
 * Deletes threads through the repository, then tells the presenter of success, or passes it the
 * DeleteThreadException as an error.
 */
package net.jalvivia.android.inbox.thread.delete.core

class DeleteThreadInteractor(
    val repository: DeleteThreadRepository,
    val presenter: DeleteThreadPresenter
) : DeleteThreadUseCase {

    override fun deleteThreads(vararg aboIds: String) {
        try {
            repository.deleteThreads(aboIds.toList())
            presenter.onSuccess()
        } catch (e: DeleteThreadException) {
            presenter.onError(e)
        }
    }
}
