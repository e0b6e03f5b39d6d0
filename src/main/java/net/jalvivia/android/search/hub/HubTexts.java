package net.jalvivia.android.search.hub;

/**
 * Compile-time constants: callers copy these values, so recompile them after any change.
 */
public final class HubTexts {

    public static final int hubTextLabel = 2132017769;
    public static final int hubTextHint = 2132017774;
    public static final int hubTextError = 2132017681;

}
