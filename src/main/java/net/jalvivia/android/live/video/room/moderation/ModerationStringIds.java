/*
 * Groups two fixed int constants; the class has no methods.
 */
package net.jalvivia.android.live.video.room.moderation;

public final class ModerationStringIds {
    public static final int muteLabel = 2131952731;
    public static final int unmuteLabel = 2131953602;
}
