/*
 * Copies the live video layout ids from R into named fields. FragmentLiveVideoRoomsBinding uses
 * these fields to look up the placeholder title, the list, the subtitle and the image.
 */
package net.jalvivia.android.discover.live.video.rooms;

/**
 * View ids of the live video fake-door layouts, by name.
 */
public final class LiveVideoRoomsViewIds {
    public static final int placeholderTitleId = R.id.live_video_rooms_title;
    public static final int listId = R.id.live_video_rooms_list;
    public static final int placeholderSubtitleId = R.id.live_video_rooms_subtitle;
    public static final int placeholderImageId = R.id.live_video_rooms_image;
    public static final int cardTitleId = R.id.live_video_card_title;
    public static final int cardImageId = R.id.live_video_card_image;
    public static final int cardSubtitleId = R.id.live_video_card_subtitle;
}
