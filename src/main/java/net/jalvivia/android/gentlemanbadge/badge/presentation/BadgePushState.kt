package net.jalvivia.android.gentlemanbadge.badge.presentation

import net.jalvivia.android.gentlemanbadge.badge.BadgePushViewModel

/** The notification of a new badge. */
sealed class BadgePushState {
    object Empty : BadgePushState()
    data class Loaded(val viewModel: BadgePushViewModel) : BadgePushState()
}
