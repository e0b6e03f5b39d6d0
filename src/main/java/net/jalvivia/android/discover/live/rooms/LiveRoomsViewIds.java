/*
 * Copies the live room layout ids from R into named static fields, so other code can read them by
 * these names.
 */
package net.jalvivia.android.discover.live.rooms;

/**
 * View ids of the live room layouts, by name.
 */
public final class LiveRoomsViewIds {
    /**
     * The first five ids use the live_room prefix, and the last four use live_rooms.
     */
    public static final int cardTitleId = R.id.live_room_card_title;
    public static final int badgeId = R.id.live_room_badge;
    public static final int statusId = R.id.live_room_status;
    public static final int avatarId = R.id.live_room_avatar;
    public static final int countId = R.id.live_room_count;
    public static final int roomsTitleId = R.id.live_rooms_title;
    public static final int roomsDescriptionId = R.id.live_rooms_page_description;
    public static final int roomsListId = R.id.live_rooms_page_list;
    public static final int roomsFooterId = R.id.live_rooms_footer;
}
