package net.jalvivia.android.call.call;

// Resource identifier used by the call module.
public final class CallColor {

    /**
     * Compile-time constant: callers inline the value, so changing it means recompiling them.
     */
    public static final int PrimaryColor = 2131623968;
}
