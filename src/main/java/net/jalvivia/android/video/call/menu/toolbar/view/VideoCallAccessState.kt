/*
 * Maps each access state to the color resources that bindViewData uses; a null color hides that
 * image. Hidden shows nothing, Disabled and Unavailable show only the camera, and Requested shows
 * both.
 */
package net.jalvivia.android.video.call.menu.toolbar.view

import androidx.annotation.ColorRes
import net.jalvivia.android.video.call.menu.toolbar.VideoCallAccessIcons

sealed class VideoCallAccessState(
    @ColorRes
    val cameraIcon: Int? = null,
    @ColorRes
    val backgroundIcon: Int? = null
) {
    object Hidden : VideoCallAccessState()

    object Disabled : VideoCallAccessState(
        VideoCallAccessIcons.cameraDisabled
    )

    object Unavailable : VideoCallAccessState(
        VideoCallAccessIcons.cameraUnavailable
    )

    object Requested : VideoCallAccessState(
        VideoCallAccessIcons.cameraUnavailable,
        VideoCallAccessIcons.backgroundRequested
    )

    /**
     * Enabled(true) adds backgroundEnabled and Enabled(false) hides the background. As a data
     * class, two instances with the same flag are equal.
     */
    data class Enabled(val isBackgroundDisplayed: Boolean) : VideoCallAccessState(
        VideoCallAccessIcons.cameraEnabled,
        if (isBackgroundDisplayed) VideoCallAccessIcons.backgroundEnabled else null
    )
}
