package net.jalvivia.android.me.calls.badges.manage;

/**
 * Layout resource IDs for the call badge management screen.
 */
public final class BadgesManageLayoutIds {

    /** Root layout resource ID. */
    public static final int layoutId = 2131624170;
}
