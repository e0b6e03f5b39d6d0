/*
 * Fetches nudge data for a member id from the repository and passes it to the presenter with that
 * same id. A null result shows nothing; only NudgeToInitException reaches onError, and any other
 * exception propagates to the caller.
 */
package net.jalvivia.android.one.profile.view.nudge.to.init.core

class NudgeToInitInteractorImpl(
        val repository: NudgeToInitRepository,
        val presenter: NudgeToInitPresenter
) : NudgeToInitInteractor {
    override fun load(aboId: String) {
        try {
            val nudgeToInit = repository.getNudgeToInit(aboId)
            nudgeToInit?.let {
                presenter.present(nudgeToInit, aboId)
            }
        } catch (e: NudgeToInitException) {
            presenter.onError(e)
        }
    }
}
