package net.jalvivia.android.call.call;

// Resource identifier used by the call module.
public final class CallDrawable {

    /**
     * Compile-time constant: callers inline the value, so changing it means recompiling them.
     */
    public static final int CallIcon = 2131427682;
}
