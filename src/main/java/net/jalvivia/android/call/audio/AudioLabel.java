package net.jalvivia.android.call.audio;

// Resource identifier used by the audio call screen.
public final class AudioLabel {

    /**
     * Compile-time constant: callers inline the value, so changing it means recompiling them.
     */
    public static final int AudioLabel = 2131886093;
}
