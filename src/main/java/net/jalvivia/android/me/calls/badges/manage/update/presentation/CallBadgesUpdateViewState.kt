/*
 * Sealed view state of the update whose only case is the error.
 */
package net.jalvivia.android.me.calls.badges.manage.update.presentation

sealed class CallBadgesUpdateViewState {
    object CallBadgesUpdateErrorState : CallBadgesUpdateViewState()
}
