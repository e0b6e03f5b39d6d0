/*
 * Runs the activation request and routes an ActivateCallBadgesException to the error handler
 * instead of letting it propagate; exceptions of any other type still escape to the caller.
 */
package net.jalvivia.android.one.profile.view.call.badges.layer.put.core

import net.jalvivia.android.one.profile.view.call.badges.layer.put.repository.ActivateCallBadgesException

internal class ActivateCallBadgesInteractorImpl(
    private val repository: ActivateCallBadgesDataSource,
    private val presenter: ActivateCallBadgesErrorHandler,
) : ActivateCallBadgesInteractor {

    override fun activate() {
        try {
            repository.activate()
        } catch (error: ActivateCallBadgesException) {
            presenter.onError(error)
        }
    }
}
