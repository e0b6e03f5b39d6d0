package net.jalvivia.android.call.audio;

// View ids of the audio call layout.
public final class AudioIds {

    public static final int headerText = R.id.audio_call_header;
    public static final int controlFlipper = R.id.audio_call_control_flipper;
    public static final int muteCheckBox = R.id.audio_call_mute;
    public static final int speakerCheckBox = R.id.audio_call_speaker;
    public static final int timer = R.id.audio_call_timer;
    public static final int titleText = R.id.audio_call_title;
    public static final int hangupButton = R.id.audio_call_hang_up;
    public static final int avatarImage = R.id.audio_call_avatar;
    public static final int nameText = R.id.audio_call_name;
    public static final int backgroundImage = R.id.audio_call_background;
    public static final int answerButton = R.id.audio_call_answer;
    public static final int avatarLayout = R.id.audio_call_avatar_layout;
    public static final int actionsLayout = R.id.audio_call_actions;
    public static final int statusText = R.id.audio_call_status;
    public static final int footerText = R.id.audio_call_footer;
}
