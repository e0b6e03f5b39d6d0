package net.jalvivia.android.bouncingbutton;

// Resource identifiers used by the bouncing button.
public final class BouncingButtonDrawables {

    /**
     * Compile-time constants: callers inline these values, so changing one means recompiling every
     * caller.
     */
    public static final int Background = 2130837504;
    public static final int Pressed = 2130837505;
    public static final int Focused = 2130837506;
}
