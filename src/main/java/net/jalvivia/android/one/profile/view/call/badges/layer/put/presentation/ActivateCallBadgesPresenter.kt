/*
 * Error handler for badge activation that only logs the throwable through Timber and produces no
 * other output.
 */
package net.jalvivia.android.one.profile.view.call.badges.layer.put.presentation

import net.jalvivia.android.one.profile.view.call.badges.layer.put.core.ActivateCallBadgesErrorHandler
import timber.log.Timber

internal class ActivateCallBadgesPresenter : ActivateCallBadgesErrorHandler {

    override fun onError(error: Throwable) {
        Timber.e(error)
    }
}
