package net.jalvivia.android.call.call;

// String resource used by the call module.
public final class CallTitle {

    /**
     * Compile-time constant: callers inline the value, so changing it means recompiling them.
     */
    public static final int CallTitleText = net.jalvivia.android.R.string.call_title;
}
