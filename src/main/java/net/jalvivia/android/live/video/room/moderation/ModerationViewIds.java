/*
 * Fixed int view IDs that the moderation menu binding requires under its root view.
 */
package net.jalvivia.android.live.video.room.moderation;

public final class ModerationViewIds {
    public static final int confirmButton = 2131427690;
    public static final int titleView = 2131429306;
    public static final int messageView = 2131428814;
}
