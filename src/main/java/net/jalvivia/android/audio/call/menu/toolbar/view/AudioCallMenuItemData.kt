/*
 * Sealed set of audio-call item states. Each state fixes a phone tint and an optional background
 * tint, and null means the matching image is hidden. States without data are singletons reached
 * through a private constructor and a companion instance. Enabled is a data class because its
 * background depends on isBackgroundDisplayed.
 */
package net.jalvivia.android.audio.call.menu.toolbar.view

import net.jalvivia.android.audio.call.menu.toolbar.AudioCallIcons

internal sealed class AudioCallMenuItemData(
    val phoneIcon: Int? = null,
    val backgroundIcon: Int? = null
) {

    class DefaultItem private constructor() : AudioCallMenuItemData(phoneIcon = AudioCallIcons.defaultPhoneTint) {
        companion object {
            val instance = DefaultItem()
        }
    }

    /**
     * Both tints are null, so the layout hides both images.
     */
    class EmptyItem private constructor() : AudioCallMenuItemData() {
        companion object {
            val instance = EmptyItem()
        }
    }

    /**
     * Example: Enabled(false) gives enabledPhoneTint with a null background, so only the button
     * image shows.
     */
    data class Enabled(val isBackgroundDisplayed: Boolean) : AudioCallMenuItemData(
        phoneIcon = AudioCallIcons.enabledPhoneTint,
        backgroundIcon = if (isBackgroundDisplayed) AudioCallIcons.enabledBackgroundTint else null
    )

    class ActiveItem private constructor() : AudioCallMenuItemData(phoneIcon = AudioCallIcons.activePhoneTint) {
        companion object {
            val instance = ActiveItem()
        }
    }

    /**
     * Uses the same phone tint as ActiveItem and adds the locked background tint.
     */
    class LockedItem private constructor() : AudioCallMenuItemData(
        phoneIcon = AudioCallIcons.activePhoneTint,
        backgroundIcon = AudioCallIcons.lockedBackgroundTint
    ) {
        companion object {
            val instance = LockedItem()
        }
    }
}
