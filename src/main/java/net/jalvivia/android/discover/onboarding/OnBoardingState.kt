/*
 * Two-value state telling whether the search onboarding is shown or hidden.
 */
package net.jalvivia.android.discover.onboarding

sealed class OnBoardingState {

    object ShownState : OnBoardingState()

    object HiddenState : OnBoardingState()
}
