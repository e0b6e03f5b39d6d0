package net.jalvivia.android.search.hub;

/**
 * Compile-time constants: callers copy these values, so recompile them after any change.
 */
public final class HubItemIds {

    public static final int hubItemIdFirst = 2131296256;
    public static final int hubItemIdSecond = 2131296258;

}
