package net.jalvivia.android.discover.live.video.rooms;

/**
 * Layout du feature 'live video rooms'
 */
public final class LiveVideoRoomsLayouts {

    /**
     * Layout de la page : liste des salons live video
     */
    public static final int videoRoomsLayout = R.layout.live_video_rooms;

    /**
     * Layout inflated by LayerLiveVideoFakeDoorBinding; its root must be an IllustrationLayer.
     */
    public static final int videoRoomsItemLayout = R.layout.layer_live_video_fake_door;

    public static final int videoRoomsCardLayout = R.layout.live_video_rooms_action;

    public static final int videoRoomsOverlayLayout = R.layout.live_video_rooms_card;

}
