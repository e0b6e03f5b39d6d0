/*
 * Holds two fixed int constants in a final class with no methods.
 */
package net.jalvivia.android.live.video.room.moderation;

public final class ModerationDrawableIds {
    public static final int unmuteIcon = 2131231165;
    public static final int muteIcon = 2131231167;
}
