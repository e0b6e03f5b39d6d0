package net.jalvivia.android.call.audio;

// String resources of the audio call screen.
public final class AudioStrings {

    /**
     * Compile-time constants: callers inline these values, so changing one means recompiling every
     * caller.
     */
    public static final int MuteLabel = 2131951732;
    public static final int SpeakerLabel = 2131951792;
    public static final int KeypadLabel = 2131951793;
    public static final int EndCallLabel = net.jalvivia.android.R.string.call_hang_up;
}
