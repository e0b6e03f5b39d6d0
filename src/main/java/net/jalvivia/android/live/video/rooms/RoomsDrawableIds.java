/*
 * Groups three fixed int constants; the class has no methods.
 */
package net.jalvivia.android.live.video.rooms;

public final class RoomsDrawableIds {
    public static final int micOnIcon = 2131231164;
    public static final int micOffIcon = 2131231166;
    public static final int speakingIcon = 2131231270;
}
