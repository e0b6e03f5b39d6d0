/*
 * Defines the contract shared by the capture screens: a name, a navigation listener that the host
 * assigns, an optional destroy hook, and a factory for the argument bundle that carries the loaded
 * profile.
 */
package net.jalvivia.android.profilecapture.screen

import android.os.Bundle
import androidx.core.os.bundleOf
import net.jalvivia.android.profilecapture.profile.presentation.ProfileState.LoadedProfile

interface NavigableScreen {

    val screenName: String

    var navigationListener: NavigationListener

    fun onScreenDestroyed() {
        // Nothing by default
    }

    companion object ArgsFactory {
        /**
         * The "profile" key must match the key that screens such as SafetyTipsFragment read back.
         */
        fun createArgs(profile: LoadedProfile): Bundle? =
            bundleOf(
                "profile" to profile
            )
    }
}
