package net.jalvivia.android.me.about.legal;

/**
 * Layout resource IDs for the legal about screen.
 */
public final class LegalLayoutIds {

    /** Root layout resource ID. */
    public static final int layoutId = 2131624100;
}
