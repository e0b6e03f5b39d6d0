package net.jalvivia.android.live.video.room.moderation;

/**
 * videoRoomDialogTheme holds the same value as OnboardingStyleIds.videoRoomDialogTheme, but editing one does not
 * change the other.
 */
public final class ModerationStyleIds {
    public static final int videoRoomModerationSheet = 2132017678;
    public static final int videoRoomDialogTheme = 2132017683;
}
