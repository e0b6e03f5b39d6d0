/*
 * Two fixed int constants, whose values the compiler inlines into readers.
 */
package net.jalvivia.android.discover.live.video.rooms;

public final class LiveVideoRoomsStrings {

    public static final int roomsLabel = 2131952595;

    public static final int roomsSecondLabel = 2131952596;

}
