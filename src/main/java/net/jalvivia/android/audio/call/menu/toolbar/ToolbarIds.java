/*
 * Aliases four R.id values for the audio-call toolbar; ToolbarBinding.bind looks up its icon and
 * button through the last two.
 */
package net.jalvivia.android.audio.call.menu.toolbar;

/** R.id helpers for audio-call menu toolbar resources. */
public final class ToolbarIds {
    public static final int iconOneId = R.id.remove_audio_icon;
    public static final int iconTwoId = R.id.remove_option_icon;
    public static final int iconViewId = R.id.text_audio_icon;
    public static final int buttonViewId = R.id.text_audio_button;
}
