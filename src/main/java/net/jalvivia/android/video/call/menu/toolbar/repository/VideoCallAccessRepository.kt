/*
 * Reads the stored access record for a given id and converts its video_call_status into the core
 * VideoCallAccessStatus. Store failures are rewrapped as VideoCallAccessException, the only
 * exception type the interactor catches.
 */
package net.jalvivia.android.video.call.menu.toolbar.repository

import net.jalvivia.android.api.xl.models.videocall.VideoCallStatus
import net.jalvivia.android.video.call.menu.toolbar.core.VideoCallAccessException
import net.jalvivia.android.video.call.menu.toolbar.core.VideoCallAccessSource
import net.jalvivia.android.video.call.menu.toolbar.core.VideoCallAccessStatus
import net.jalvivia.android.video.call.menu.toolbar.store.VideoCallAccessReader
import net.jalvivia.android.video.call.menu.toolbar.store.VideoCallAccessStoreException

internal class VideoCallAccessRepository(val store: VideoCallAccessReader) : VideoCallAccessSource {

    override fun get(aboId: String): VideoCallAccessStatus {
        return try {
            // A missing record makes the safe call yield null, which takes the else branch, so
            // store.get returning null gives EMPTY; any other status value also gives EMPTY.
            when (store.get(aboId)?.video_call_status) {
                VideoCallStatus.ENABLED -> VideoCallAccessStatus.ENABLED
                VideoCallStatus.DISABLED -> VideoCallAccessStatus.DISABLED
                VideoCallStatus.OFFLINE -> VideoCallAccessStatus.OFFLINE
                else -> VideoCallAccessStatus.EMPTY
            }
        } catch (exception: VideoCallAccessStoreException) {
            // Keeps the store failure as the cause, so the log written by
            // ViewStatePresenter.onError still shows it.
            throw VideoCallAccessException(cause = exception)
        }
    }

}
