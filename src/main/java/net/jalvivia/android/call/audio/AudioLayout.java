package net.jalvivia.android.call.audio;

// Layout resource of the audio call screen.
public final class AudioLayout {

    /**
     * AudioBinding.inflate inflates this layout, so it must contain every id that
     * AudioBinding.bind looks up.
     */
    public static final int Layout = 2131624107;
}
