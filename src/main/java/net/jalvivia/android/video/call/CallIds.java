/*
 * Short aliases for R.id values. FragmentVideoCallBinding reads image, text, controls and overlay
 * from here to find its children, so renaming one of those fields means changing it there as well.
 */
package net.jalvivia.android.video.call;

// View ids of the video call layouts.
public final class CallIds {

    public static final int image = R.id.call_center_icon;
    public static final int text = R.id.call_center_message;
    public static final int controls = R.id.call_controls;
    /**
     * FragmentVideoCallBinding looks up call_video_stream through this field and binds it as a
     * CallOverlayBinding.
     */
    public static final int overlay = R.id.call_video_stream;
    public static final int label = R.id.call_waiting_label;
    public static final int statusText = R.id.call_waiting_loader;
    public static final int audioCheckBox = R.id.call_mic_toggle;
    public static final int videoCheckBox = R.id.call_camera_toggle;
    public static final int fab = R.id.call_hang_up;
    public static final int button = R.id.call_report;
    public static final int avatar = R.id.call_subscriber_thumbnail;
    public static final int muteIcon = R.id.call_publisher_mic_off;
    public static final int cameraIcon = R.id.call_publisher_camera_off;
    public static final int topContainer = R.id.call_publisher_video;
    public static final int bottomIcon = R.id.call_subscriber_placeholder;
    public static final int bottomContainer = R.id.call_subscriber_video;
    public static final int primaryFlipper = R.id.call_subscriber_flipper;
    public static final int secondaryFlipper = R.id.call_publisher_flipper;
}
