package net.jalvivia.android.live.video.room.onboarding;

/**
 * layerDialogTheme matches RoomsStyleIds.layerDialogTheme, and videoRoomDialogTheme matches
 * ModerationStyleIds.videoRoomDialogTheme.
 */
public final class OnboardingStyleIds {
    public static final int layerDialogTheme = 2132017682;
    public static final int videoRoomDialogTheme = 2132017683;
}
