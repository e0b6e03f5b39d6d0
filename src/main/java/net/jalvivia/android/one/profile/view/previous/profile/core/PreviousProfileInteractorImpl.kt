/*
 * Shows or hides the previous-profile entry according to the change-last-rating right. A
 * PreviousProfileException from the repository goes to presenter.onError.
 */
package net.jalvivia.android.one.profile.view.previous.profile.core

class PreviousProfileInteractorImpl(
    private val repository: PreviousProfileRightsRepository,
    private val presenter: PreviousProfilePresenter
) : PreviousProfileInteractor {

    override fun execute() {
        try {
            when (repository.hasChangeLastRatingRight()) {
                true -> presenter.show()
                false -> presenter.hide()
            }
        } catch (e: PreviousProfileException) {
            presenter.onError(e)
        }
    }

}
