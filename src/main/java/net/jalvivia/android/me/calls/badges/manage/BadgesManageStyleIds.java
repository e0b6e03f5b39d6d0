package net.jalvivia.android.me.calls.badges.manage;

/**
 * Resource IDs used by the call badge management screen.
 */
public final class BadgesManageStyleIds {

    /**
     * Compile-time constant, so code that reads it copies the value in; recompile callers after
     * changing it.
     */
    public static final int styleId = 2131952392;
}
