package net.jalvivia.android.live.video.room.moderation;

/**
 * secondaryColor holds the same value as OnboardingTextIds.subtitleText, but editing one does not
 * change the other.
 */
public final class ModerationColorIds {
    public static final int primaryColor = 2132017678;
    public static final int secondaryColor = 2132017683;
}
