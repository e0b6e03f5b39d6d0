/*
 * Either a formatted profile to show or a bare error without details.
 */
package net.jalvivia.android.user.profile.presentation

sealed class ProfileFullUserViewState {
    data class Profile(val viewModel: ProfileFullUserViewModel) : ProfileFullUserViewState()
    object ErrorState : ProfileFullUserViewState()
}
