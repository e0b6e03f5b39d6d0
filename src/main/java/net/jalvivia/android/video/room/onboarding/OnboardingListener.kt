/*
 * Callbacks from OnboardingDialog, called after it dismisses: onCtaConfirmed on start, onLeave on
 * leave.
 */
package net.jalvivia.android.video.room.onboarding

interface OnboardingListener {
    fun onCtaConfirmed()
    fun onLeave()
}
