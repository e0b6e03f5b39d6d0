package net.jalvivia.android.discover.live.video.rooms;

/**
 * Style du feature 'live video rooms'
 */
public final class LiveVideoRoomsStyles {

    /**
     * Compile-time constant; callers inline it, so changes require recompiling them.
     */
    public static final int roomsStyle = 2132017682;

}
