/*
 * Maps a save outcome to SaveResult for the view callback; errors are logged with Timber.e and
 * passed on only as Failed, without their message.
 */
package net.jalvivia.android.contact.filter.home.put.presentation

import net.jalvivia.android.contact.filter.home.put.core.PutFiltersView
import timber.log.Timber

class PutFiltersPresenter(
        private val view: (SaveResult) -> Unit
) : PutFiltersView {

    override fun onError(throwable: Throwable) {
        Timber.e(throwable)
        view(SaveResult.Failed)
    }

    override fun onSuccess() {
        view(SaveResult.Saved)
    }
}
