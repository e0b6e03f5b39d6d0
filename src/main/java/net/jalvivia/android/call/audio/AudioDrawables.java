package net.jalvivia.android.call.audio;

// Drawable resources of the audio call screen.
public final class AudioDrawables {

    /**
     * Compile-time constants: callers inline these values, so changing one means recompiling every
     * caller.
     */
    public static final int PlaceholderFemale = 2131231323;
    public static final int PlaceholderFemaleBlurred = 2131231324;
    public static final int PlaceholderMale = 2131231325;
    public static final int PlaceholderMaleBlurred = 2131231326;
}
