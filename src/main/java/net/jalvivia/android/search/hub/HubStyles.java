package net.jalvivia.android.search.hub;

/**
 * Compile-time constant: callers copy this value, so recompile them after any change.
 */
public final class HubStyles {

    public static final int hubStyleDefault = 2131820567;

}
