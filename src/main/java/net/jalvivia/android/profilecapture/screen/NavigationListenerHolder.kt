package net.jalvivia.android.profilecapture.screen

/**
 * A wizard step that the activity hands its navigation listener to.
 */
interface NavigationListenerHolder {
    var navigationListener: NavigationListener
}
