package net.jalvivia.android.app.onboarding

/**
 * A state interface to decide which onboarding should be shown or not depending on its display state.
 *
 * In drafty words, the state interface should feed the decisions, and the decisions trigger methods on state.
 */
interface OnboardingState {

    /**
     * Every flag is nullable. Null matches neither == true nor == false checks in the decider.
     */
    var showOnboarding: Boolean?
    var onboardingSwipeDisplayed: Boolean?
    var successHeaderDisplayed: Boolean?
    var swipeDiscovered: Boolean?
    var swipeLikedNotificationDisplayed: Boolean?
    var liveOnboardingDisplayed: Boolean?
    var searchOnboardingDisplayed : Boolean?
}
