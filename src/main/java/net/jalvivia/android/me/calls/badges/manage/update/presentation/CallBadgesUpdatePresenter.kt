/*
 * Turns a failed call badges update into a log entry and an error view state, which is pushed
 * through the view callback.
 */
package net.jalvivia.android.me.calls.badges.manage.update.presentation

import net.jalvivia.android.me.calls.badges.manage.update.core.CallBadgesUpdateErrorHandler
import timber.log.Timber

/**
 * Presenter handling error for interests call.
 */
class CallBadgesUpdatePresenter(
    private val view: (CallBadgesUpdateViewState) -> Unit,
) : CallBadgesUpdateErrorHandler {

    /**
     * Show error with generic handler.
     */
    override fun showError(throwable: Throwable) {
        // The throwable is logged at verbose level only; the view callback then receives the
        // single error state, which carries no detail of the failure.
        Timber.v(throwable, "Can't load the interests call badges")
        view(CallBadgesUpdateViewState.CallBadgesUpdateErrorState)
    }
}
