package net.jalvivia.android.live.video.rooms;

/**
 * This has the same value as OnboardingStyleIds.layerDialogTheme, and each constant is inlined separately
 * into its readers.
 */
public final class RoomsStyleIds {
    public static final int layerDialogTheme = 2132017682;
}
