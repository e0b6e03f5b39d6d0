/*
 * Color resource ids for the video call access toolbar item: three camera states and two
 * background states, kept as static aliases of R.color.
 */
package net.jalvivia.android.video.call.menu.toolbar;

public final class VideoCallAccessIcons {

    public static final int cameraEnabled = R.color.video_call_camera_enabled;
    public static final int cameraDisabled = R.color.video_call_camera_disabled;
    public static final int cameraUnavailable = R.color.video_call_camera_unavailable;
    public static final int backgroundEnabled = R.color.video_call_background_enabled;
    public static final int backgroundRequested = R.color.video_call_background_requested;

}
