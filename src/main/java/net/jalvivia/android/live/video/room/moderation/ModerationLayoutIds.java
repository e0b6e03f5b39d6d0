/*
 * Holds the one layout ID that the moderation menu binding inflates.
 */
package net.jalvivia.android.live.video.room.moderation;

public final class ModerationLayoutIds {
    public static final int panelLayout = 2131624577;
}
