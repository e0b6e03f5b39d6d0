/*
 * EMPTY is what the repository returns when no usable status exists.
 */
package net.jalvivia.android.video.call.menu.toolbar.core

internal enum class VideoCallAccessStatus {
    ENABLED,
    DISABLED,
    OFFLINE,
    EMPTY
}
