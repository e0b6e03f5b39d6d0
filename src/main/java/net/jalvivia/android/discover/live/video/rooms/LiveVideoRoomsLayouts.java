package net.jalvivia.android.discover.live.video.rooms;

/**
 * Layout du feature 'live video rooms'
 */
public final class LiveVideoRoomsLayouts {

    /**
     * Layout de la page : liste des salons live video
     */
    public static final int videoRoomsLayout = 2131624166;

    /**
     * Layout inflated by LiveVideoRoomsIllustrationBinding; its root must be an IllustrationLayer.
     */
    public static final int videoRoomsItemLayout = 2131624319;

    public static final int videoRoomsCardLayout = 2131624361;

    public static final int videoRoomsOverlayLayout = 2131624362;

}
