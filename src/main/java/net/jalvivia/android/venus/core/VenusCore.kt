/*
 * Fetches the venus members from the repository and passes them to the presenter. A VenusException
 * goes to presentError instead; any other exception propagates to the caller.
 */
package net.jalvivia.android.venus.core

import net.jalvivia.android.venus.presenter.VenusPresenter
import net.jalvivia.android.venus.repository.VenusRepository

class VenusCore(
    private val repository: VenusRepository,
    private val presenter: VenusPresenter
) : VenusCoreInteractor {

    override fun get() {
        try {
            presenter.presentMembers(repository.fetch())
        } catch (exception: VenusException) {
            presenter.presentError(exception)
        }
    }
}
