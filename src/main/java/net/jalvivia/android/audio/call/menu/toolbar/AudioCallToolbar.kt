/*
 * Toolbar extensions that drive the audio-call menu item. Each setter finds the
 * AudioCallAccessLayout inside the action view of the item with ToolbarIds.iconOneId, binds it to
 * one AudioCallMenuItemData state with a click listener, and then shows or hides the item. The
 * setters, findAudioCallAccessLayout and setAudioCallItemVisible all dereference the findItem
 * result directly, so the menu must already hold that item, for example after clearMenu.
 */
package net.jalvivia.android.audio.call.menu.toolbar

import android.view.View
import androidx.appcompat.widget.Toolbar
import net.jalvivia.android.audio.call.menu.toolbar.view.AudioCallAccessLayout
import net.jalvivia.android.audio.call.menu.toolbar.view.AudioCallMenuItemData

fun Toolbar.setAudioCallClickListener(onClickListener: View.OnClickListener?, visible: Boolean) {
    findAudioCallAccessLayout().bindViewData(AudioCallMenuItemData.DefaultItem.instance, onClickListener)
    setAudioCallItemVisible(visible)
}

fun Toolbar.setAudioCallBackgroundClickListener(
    onClickListener: View.OnClickListener?,
    isBackgroundDisplayed: Boolean = true,
    visible: Boolean = true
) {
    findAudioCallAccessLayout().bindViewData(
        viewData = AudioCallMenuItemData.Enabled(isBackgroundDisplayed),
        onClickListener
    )
    setAudioCallItemVisible(visible)
}

fun Toolbar.setAudioCallHangupClickListener(onClickListener: View.OnClickListener?, visible: Boolean) {
    findAudioCallAccessLayout().bindViewData(AudioCallMenuItemData.ActiveItem.instance, onClickListener)
    setAudioCallItemVisible(visible)
}

fun Toolbar.setAudioCallEndClickListener(onClickListener: View.OnClickListener?, visible: Boolean = true) {
    findAudioCallAccessLayout().bindViewData(AudioCallMenuItemData.LockedItem.instance, onClickListener)
    setAudioCallItemVisible(visible)
}

fun Toolbar.resetAudioCallAccess() {
    // Binds EmptyItem with a null listener, which hides both images and removes any earlier click
    // listener; the menu item's own visibility is left as it was.
    findAudioCallAccessLayout().bindViewData(AudioCallMenuItemData.EmptyItem.instance)
}

/**
 * The view found by iconTwoId inside the item's action view must be an AudioCallAccessLayout, or
 * the cast throws.
 */
private fun Toolbar.findAudioCallAccessLayout() =
    menu.findItem(ToolbarIds.iconOneId).actionView.findViewById<View>(ToolbarIds.iconTwoId) as AudioCallAccessLayout

fun Toolbar.clearMenu() {
    // Clearing first stops inflateMenu from adding a second copy of the items next to the existing
    // ones.
    menu.clear()
    inflateMenu(ToolbarStyles.toolbarStyleId)
}

/**
 * Unlike the setters, this returns false when the item is missing instead of dereferencing null.
 */
fun Toolbar.isAudioCallItemVisible() =
    menu.findItem(ToolbarIds.iconOneId)?.isVisible ?: false

fun Toolbar.setAudioCallItemVisible(visible: Boolean) {
    menu.findItem(ToolbarIds.iconOneId).isVisible = visible
}
