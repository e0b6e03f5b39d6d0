/*
 * Looks up video-call rights for an aboId and may throw VideoCallAccessStoreException when lookup
 * fails.
 */
package net.jalvivia.android.video.call.menu.toolbar.store

import net.jalvivia.android.api.xl.models.videocall.JsonRightsVideoCall

interface VideoCallAccessReader {
    @Throws(VideoCallAccessStoreException::class)
    operator fun get(aboId: String): JsonRightsVideoCall?
}
