/*
 * Two fixed int constants; Java inlines their values into every reader.
 */
package net.jalvivia.android.discover.live.video.rooms;

public final class LiveVideoRoomsDrawables {

    public static final int roomBackground = 2131231285;

    public static final int roomForeground = 2131231286;

}
