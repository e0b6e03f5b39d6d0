package net.jalvivia.android.search.hub;

/**
 * Compile-time constant: callers copy this value, so recompile them after any change.
 */
public final class HubStrings {

    public static final int hubStringTitle = 2131689483;

}
