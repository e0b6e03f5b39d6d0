package net.jalvivia.android.gentlemanbadge.badge.presentation

import net.jalvivia.android.gentlemanbadge.badge.BadgeViewModel

/** The badge shown on a profile. */
sealed class BadgeViewState {
    object Empty : BadgeViewState()
    data class Loaded(val viewModel: BadgeViewModel) : BadgeViewState()
}
