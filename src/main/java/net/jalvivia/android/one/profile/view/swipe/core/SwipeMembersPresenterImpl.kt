/*
 * Loads the swipe members for an id and routes the outcome to the view. An empty result calls
 * showEmpty, a non-empty one calls showSwipes, and a OneProfileViewSwipeMemberException from the
 * repository calls showError. Other exceptions are not caught here.
 */
package net.jalvivia.android.one.profile.view.swipe.core

import net.jalvivia.android.app.onboarding.OnboardingRule

class SwipeMembersPresenterImpl(
    presenter: SwipeMembersView,
    private val repository: SwipeMembersRepository,
    private val onboardingRule: OnboardingRule
) : SwipeMembersPresenter {

    private val view: SwipeMembersView = presenter

    override fun loadMembers(id: String?) {
        try {
            repository.loadMembers(id).let { swipeMembers ->
                if (swipeMembers.members.isEmpty()) {
                    view.showEmpty()
                } else {
                    // Checked only when there are members, so an empty result never uses up the
                    // onboarding.
                    val withOnboarding = onboardingRule.shouldShowSwipeOnboarding()
                    // The onboarding is recorded as shown as soon as it is handed to the view
                    if (withOnboarding) {
                        onboardingRule.markOnboardingSwipeDisplayed()
                    }
                    view.showSwipes(swipeMembers, withOnboarding)
                }
            }
        } catch (swipeException: OneProfileViewSwipeMemberException) {
            view.showError(swipeException)
        }
    }
}
