/*
 * States pushed to the onboarding view: screen texts with a tracking label, or a single failure
 * state.
 */
package net.jalvivia.android.contact.filter.onboarding.presentation

  sealed class OnboardingViewState {
  data class Onboarding(
    val toolbarTitle: String,
    val title: String,
    val labelTracking: String
  ) : OnboardingViewState()

  object Failure : OnboardingViewState()
}
