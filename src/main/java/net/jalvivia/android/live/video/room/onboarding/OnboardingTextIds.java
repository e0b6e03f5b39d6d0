package net.jalvivia.android.live.video.room.onboarding;

/**
 * titleText matches RoomsTextIds.titleText, and subtitleText matches
 * ModerationColorIds.secondaryColor.
 */
public final class OnboardingTextIds {
    public static final int titleText = 2132017682;
    public static final int subtitleText = 2132017683;
}
