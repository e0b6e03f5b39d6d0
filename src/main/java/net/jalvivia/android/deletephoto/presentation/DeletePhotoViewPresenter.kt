/*
 * Turns each deletion outcome into a DeletePhotoState and hands it to the view callback. Errors
 * are first logged with Timber under a fixed tag, then the Failed state is sent.
 */
package net.jalvivia.android.deletephoto.presentation

import net.jalvivia.android.deletephoto.core.DeletePhotoPresenter
import timber.log.Timber

class DeletePhotoViewPresenter(
    private val view: (DeletePhotoState) -> Unit
) : DeletePhotoPresenter {

    override fun onDeleted() {
        view(DeletePhotoState.Deleted)
    }

    override fun onLastPortraitBlocked() {
        view(DeletePhotoState.LastPortraitBlocked)
    }

    override fun onError(e: Throwable) {
        Timber.tag("Upload Photo Delete").e(e)
        view(DeletePhotoState.Failed)
    }
}
