package net.jalvivia.android.discover.live.rooms;

/**
 * Layout des vues du feature 'rooms'
 */
public final class LiveRoomsLayouts {

    /**
     * Layout de la page : liste des salons live
     */
    public static final int roomsLayout = R.layout.live_rooms;

    /**
     * Compile-time constant: callers inline the value, so changing it requires recompiling them.
     */
    public static final int roomItemLayout = R.layout.item_live_room;

}
