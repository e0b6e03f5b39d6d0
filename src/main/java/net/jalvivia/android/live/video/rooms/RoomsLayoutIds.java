package net.jalvivia.android.live.video.rooms;

/**
 * Layouts of the video room screens and dialogs, by name.
 */
public final class RoomsLayoutIds {
    public static final int listLayout = R.layout.fragment_video_rooms;
    public static final int iconLayer = R.layout.ban_video_room_dialog;
    public static final int altIconLayer = R.layout.error_video_room_dialog;
    public static final int illustrationLayout = R.layout.full_video_room_dialog;
    public static final int participantLayout = R.layout.video_room_participant_item;
}
