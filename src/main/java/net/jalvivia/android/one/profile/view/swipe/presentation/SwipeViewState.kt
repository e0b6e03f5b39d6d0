/*
 * The three outcomes the swipe screen renders: loaded data, an error, or no members.
 */
package net.jalvivia.android.one.profile.view.swipe.presentation

sealed class SwipeViewState {
    data class Success(
        val swipes: SwipeMembersViewData
    ) : SwipeViewState()

    object ErrorState : SwipeViewState()

    object EmptyState : SwipeViewState()
}
