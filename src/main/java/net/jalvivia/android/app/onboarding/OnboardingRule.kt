package net.jalvivia.android.app.onboarding

/** Which onboarding screens are due, and the marks that they were shown. */
interface OnboardingRule {
    fun shouldShowPcOnboarding(): Boolean
    fun markOnboardingSwipeDisplayed()
    fun shouldShowSwipeOnboarding(): Boolean
    fun markSwipeDiscovered()
    fun markSuccessHeaderDisplayed()
    fun shouldShowSwipeLikedNotification(): Boolean
    fun shouldShowSearchOnboarding(): Boolean
    fun shouldShowLiveOnboarding(): Boolean
    fun shouldShowSuccessHeaderOnboarding(): Boolean
    fun markSwipeLikedNotificationDisplayed()
    fun markSearchOnboardingDisplayed()
}
