/*
 * Turns delete outcomes into DeleteSavedSearchState values and pushes them to the view callback.
 * An error is logged through Timber before the Error state is sent.
 */
package net.jalvivia.android.savedsearches.delete.presentation

import net.jalvivia.android.savedsearches.delete.core.DeleteSavedSearchPresenter
import timber.log.Timber

class DeleteSavedSearchPresenterImpl(
        private val view: (DeleteSavedSearchState) -> Unit
) : DeleteSavedSearchPresenter {

    override fun onError(error: Throwable) {
        Timber.e(error)
        view(DeleteSavedSearchState.Error)
    }

    override fun onDeleted(id: Int) {
        // The id travels with the state so the view can tell which search was removed.
        view(DeleteSavedSearchState.Deleted(id))
    }

}
