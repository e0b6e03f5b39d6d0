/*
 * Holds the receiver id and whether the fetched member is male, recorded by EnabledCallPopUpRule.
 */
package net.jalvivia.android.call.onboarding.inbox.enabled

internal data class OnboardingEnabled(
    val receiverId: String,
    val callerIsMale: Boolean
)
