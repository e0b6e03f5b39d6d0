/*
 * Looks up the call access status for an aboId, or throws VideoCallAccessException.
 */
package net.jalvivia.android.video.call.menu.toolbar.core

internal interface VideoCallAccessSource {
    @Throws(VideoCallAccessException::class)
    fun get(aboId: String): VideoCallAccessStatus
}
