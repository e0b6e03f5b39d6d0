/*
 * Turns access statuses and errors into view states for the supplied callback. Errors are logged
 * through Timber and then shown as Unknown.
 */
package net.jalvivia.android.video.call.menu.toolbar.presenter

import net.jalvivia.android.video.call.menu.toolbar.core.VideoCallAccessPresenter
import net.jalvivia.android.video.call.menu.toolbar.core.VideoCallAccessStatus
import timber.log.Timber

internal class ViewStatePresenter(val view: (VideoCallAccessViewState) -> Unit) : VideoCallAccessPresenter {

    override fun onError(error: Throwable) {
        Timber.e(error)
        view(VideoCallAccessViewState.Unknown)
    }

    /**
     * ENABLED, DISABLED and OFFLINE map one-to-one; EMPTY falls through to Unknown, so the
     * callback always receives exactly one state.
     */
    override fun onStatus(status: VideoCallAccessStatus) {
        when (status) {
            VideoCallAccessStatus.ENABLED -> view(VideoCallAccessViewState.Enabled)
            VideoCallAccessStatus.DISABLED -> view(VideoCallAccessViewState.Disabled)
            VideoCallAccessStatus.OFFLINE -> view(VideoCallAccessViewState.Offline)
            else -> view(VideoCallAccessViewState.Unknown)
        }
    }

}
