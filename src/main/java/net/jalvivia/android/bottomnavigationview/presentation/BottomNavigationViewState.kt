/*
 * Sealed view state; its one case, Success, holds the tabs and an optional coachmark.
 */
package net.jalvivia.android.bottomnavigationview.presentation

sealed class BottomNavigationViewState {
    data class Success(
        val navigationItemsList: List<BottomNavigationItemViewData>,
        val onboardingViewData: OnboardingViewData?,
    ) : BottomNavigationViewState()
}
