/*
 * Colour resource ids for the audio call toolbar item: phone tints for its default, enabled and
 * active looks, and background tints for enabled and locked.
 */
package net.jalvivia.android.audio.call.menu.toolbar;

public final class AudioCallIcons {

    public static final int defaultPhoneTint = R.color.audio_call_phone_default;
    public static final int enabledPhoneTint = R.color.audio_call_phone_enabled;
    public static final int enabledBackgroundTint = R.color.audio_call_background_enabled;
    public static final int activePhoneTint = R.color.audio_call_phone_active;
    public static final int lockedBackgroundTint = R.color.audio_call_background_locked;

}
