/*
 * Receives either a mapped access status or the error from loading.
 */
package net.jalvivia.android.video.call.menu.toolbar.core

internal interface VideoCallAccessPresenter {
    fun onStatus(status: VideoCallAccessStatus)
    fun onError(error: Throwable)
}
