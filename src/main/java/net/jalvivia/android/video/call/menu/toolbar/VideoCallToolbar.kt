/*
 * Toolbar extensions that bind a VideoCallAccessState to the video-call menu item's layout and
 * toggle that item's visibility. Every helper looks up videoCallItem in the current menu, so the
 * menu must already contain it, for example after resetMenu. The mapping goes by the code, not the
 * function names: for example, setEnabledAccess binds Disabled and setOfflineAccess binds
 * Requested.
 */
package net.jalvivia.android.video.call.menu.toolbar

import android.view.View
import androidx.appcompat.widget.Toolbar
import net.jalvivia.android.video.call.menu.toolbar.R
import net.jalvivia.android.video.call.menu.toolbar.view.VideoCallAccessLayout
import net.jalvivia.android.video.call.menu.toolbar.view.VideoCallAccessState

fun Toolbar.setDefaultAccess() {
    // Binds Hidden without a click listener and leaves the item's visibility unchanged.
    getVideoCallLayout().bindViewData(VideoCallAccessState.Hidden)
}

fun Toolbar.setEnabledAccess(clickListener: View.OnClickListener, visible: Boolean) {
    getVideoCallLayout().bindViewData(VideoCallAccessState.Disabled, clickListener)
    setVideoCallVisible(visible)
}

fun Toolbar.setAccessState(
    clickListener: View.OnClickListener,
    backgroundDisplayed: Boolean = true,
    visible: Boolean = true
) {
    getVideoCallLayout().bindViewData(
        VideoCallAccessState.Enabled(backgroundDisplayed),
        clickListener
    )
    setVideoCallVisible(visible)
}

fun Toolbar.setDisabledAccess(clickListener: View.OnClickListener, visible: Boolean) {
    getVideoCallLayout().bindViewData(VideoCallAccessState.Unavailable, clickListener)
    setVideoCallVisible(visible)
}

fun Toolbar.setOfflineAccess(clickListener: View.OnClickListener, visible: Boolean = true) {
    getVideoCallLayout().bindViewData(VideoCallAccessState.Requested, clickListener)
    setVideoCallVisible(visible)
}

fun Toolbar.getVideoCallLayout(): VideoCallAccessLayout {
    // Relies on videoCallItem having an action view that contains videoCallMenuItemLayout.
    return menu.findItem(R.id.videoCallItem).actionView.findViewById(R.id.videoCallMenuItemLayout)
}

fun Toolbar.resetMenu() {
    // Inflates video_call_menu into the toolbar's menu, which provides videoCallItem.
    inflateMenu(R.menu.video_call_menu)
}

fun Toolbar.isVideoCallVisible(): Boolean = menu.findItem(R.id.videoCallItem).isVisible

fun Toolbar.setVideoCallVisible(visible: Boolean) {
    menu.findItem(R.id.videoCallItem).isVisible = visible
}
