package net.jalvivia.android.live.video.rooms;

/**
 * This has the same value as OnboardingTextIds.titleText, and each constant is inlined separately
 * into its readers.
 */
public final class RoomsTextIds {
    public static final int titleText = 2132017682;
}
