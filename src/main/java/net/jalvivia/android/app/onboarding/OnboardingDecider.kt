/*
 * Decides which onboarding screens to show by combining feature flags from the remote
 * "feature-flip" namespace with the display flags held in an OnboardingState. The should methods
 * only read; the mark methods only set a flag to true, so a caller checks, shows the screen, then
 * marks it, and later checks see the change. When onboarding_from_pc and showOnboarding are both
 * on, search and live onboarding wait until the success header has been marked.
 */
package net.jalvivia.android.app.onboarding

import net.jalvivia.remoteconfig.RemoteConfig

class OnboardingDecider (
    val remoteConfig: RemoteConfig,
    val state: OnboardingState
) : OnboardingRule {

    override fun shouldShowPcOnboarding(): Boolean {
        // PC onboarding stops once the swipe is discovered; a null swipeDiscovered counts as not
        // discovered.
        return remoteConfig.forNamespace("feature-flip").getBoolean("onboarding_from_pc") == true
                && state.showOnboarding == true
                && isSwipeDiscovered(state).not()
    }

    override fun markOnboardingSwipeDisplayed() {
        state.onboardingSwipeDisplayed = true
    }

    override fun shouldShowSwipeOnboarding(): Boolean {
        // Comparing with false means a null onboardingSwipeDisplayed hides this step, unlike the
        // "!= true" checks in the search and live rules, where null counts as not yet shown.
        return remoteConfig.forNamespace("feature-flip").getBoolean("onboarding_from_pc") == true &&
            state.onboardingSwipeDisplayed == false
    }

    override fun markSwipeDiscovered() {
        state.swipeDiscovered = true
    }

    override fun markSuccessHeaderDisplayed() {
        state.successHeaderDisplayed = true
    }

    override fun shouldShowSwipeLikedNotification(): Boolean {
        return remoteConfig.forNamespace("feature-flip").getBoolean("onboarding_from_pc") == true &&
            state.swipeLikedNotificationDisplayed == false
    }

    override fun shouldShowSearchOnboarding(): Boolean {
        // Search also waits for live onboarding while both live flags are on. Example:
        // search_onboarding, live_onboarding and live_touch_point all true, onboarding_from_pc
        // false, liveOnboardingDisplayed false gives false; once liveOnboardingDisplayed is true
        // it gives true.
        return state.searchOnboardingDisplayed != true &&
                remoteConfig.forNamespace("feature-flip").getBoolean("search_onboarding") == true &&
                (remoteConfig.forNamespace("feature-flip").getBoolean("live_onboarding") != true || remoteConfig.forNamespace("feature-flip").getBoolean("live_touch_point") != true || state.liveOnboardingDisplayed == true) &&
                (remoteConfig.forNamespace("feature-flip").getBoolean("onboarding_from_pc") != true || state.showOnboarding != true || state.successHeaderDisplayed == true)
    }

    override fun shouldShowLiveOnboarding(): Boolean {
        return state.liveOnboardingDisplayed != true &&
                remoteConfig.forNamespace("feature-flip").getBoolean("live_onboarding") == true &&
                remoteConfig.forNamespace("feature-flip").getBoolean("live_touch_point") == true &&
                (remoteConfig.forNamespace("feature-flip").getBoolean("onboarding_from_pc") != true || state.showOnboarding != true || state.successHeaderDisplayed == true)
    }

    /**
     * Shown only after a swipe is discovered and before markSuccessHeaderDisplayed; a null
     * successHeaderDisplayed hides it.
     */
    override fun shouldShowSuccessHeaderOnboarding(): Boolean {
        return remoteConfig.forNamespace("feature-flip").getBoolean("onboarding_from_pc") == true &&
            isSwipeDiscovered(state) &&
            state.successHeaderDisplayed == false
    }

    override fun markSwipeLikedNotificationDisplayed() {
        state.swipeLikedNotificationDisplayed = true
    }

    override fun markSearchOnboardingDisplayed() {
        state.searchOnboardingDisplayed = true
    }

    /**
     * Takes the state explicitly but is always called with this decider's own state.
     */
    private fun isSwipeDiscovered(state: OnboardingState) = state.swipeDiscovered == true

}
