/*
 * Fetches the call badges and passes them to the presenter, or passes a CallInterestsException to
 * its onError.
 */
package net.jalvivia.android.one.profile.view.call.badges.layer.get.core

import net.jalvivia.android.one.profile.view.call.badges.layer.get.presentation.BadgesGetPresenter
import net.jalvivia.android.one.profile.view.call.badges.layer.get.repository.CallInterestsException

class BadgesGetInteractor(
    private val repository: CallBadgesDataSource,
    private val presenter: BadgesGetPresenter
) {
    fun execute() {
        try {
            presenter.onCallBadges(repository.fetchCallBadges())
        } catch (e: CallInterestsException) {
            // Only this exception becomes an error state; any other throws out of execute.
            presenter.onError(e)
        }
    }
}
