/*
 * Either loaded view data or a data-less error; there is no loading state.
 */
package net.jalvivia.android.common.profile.interactions.presentation

sealed class ProfileInteractionsViewState {
    data class Success(val viewData: ProfileInteractionsViewData) : ProfileInteractionsViewState()
    object ErrorState : ProfileInteractionsViewState()
}
