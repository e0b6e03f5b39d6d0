package net.jalvivia.android.cross.features.mutualmatch;

/**
 * Layouts of the mutual-match dialog and its message input.
 */
public final class MutualMatchLayouts {
    public static final int fragment = R.layout.mutual_match_fragment;
    public static final int input = R.layout.mutual_match_input;
}
