package net.jalvivia.android.search.hub;

/**
 * Static final int constants are inlined into callers at compile time, so changing a value means
 * recompiling every user.
 */
public final class HubLayoutRes {

    public static final int hubLayoutMain = 2130968832;
    public static final int hubLayoutItem = 2130968834;

}
