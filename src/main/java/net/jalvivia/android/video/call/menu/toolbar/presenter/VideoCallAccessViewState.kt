/*
 * Four singleton states for the access toolbar item: enabled, disabled, offline or unknown.
 */
package net.jalvivia.android.video.call.menu.toolbar.presenter

internal sealed class VideoCallAccessViewState {
    object Enabled : VideoCallAccessViewState()
    object Disabled : VideoCallAccessViewState()
    object Offline : VideoCallAccessViewState()
    object Unknown : VideoCallAccessViewState()
}
