/*
 * Holds the one layout ID that the onboarding binding inflates.
 */
package net.jalvivia.android.live.video.room.onboarding;

public final class OnboardingLayoutIds {
    public static final int panelLayout = 2131624578;
}
