/*
 * Turns save outcomes into EssayState values passed to the supplied callback, and logs errors with
 * Timber before emitting Error.
 */
package net.jalvivia.android.profile.essay.put.presentation

import net.jalvivia.android.profile.essay.put.core.PutAnnounceView
import timber.log.Timber

class PutAnnouncePresenter(
    private val view: (essayState: EssayState) -> Unit
) : PutAnnounceView {

    override fun showError(ex: Throwable) {
        Timber.e(ex)
        view(EssayState.Error)
    }

    override fun showSaved() {
        view(EssayState.Saved)
    }

}
