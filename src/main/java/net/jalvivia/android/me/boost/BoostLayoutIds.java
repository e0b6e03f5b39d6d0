package net.jalvivia.android.me.boost;

/**
 * Layout resource IDs for the boost screen.
 */
public final class BoostLayoutIds {

    /** Root layout resource ID. */
    public static final int layoutId = 2131624382;
}
