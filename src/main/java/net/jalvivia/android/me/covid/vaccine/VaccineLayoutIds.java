package net.jalvivia.android.me.covid.vaccine;

/**
 * Layout resource IDs for the vaccine screen.
 */
public final class VaccineLayoutIds {

    /** Root layout resource ID. */
    public static final int layoutId = 2131624388;
}
