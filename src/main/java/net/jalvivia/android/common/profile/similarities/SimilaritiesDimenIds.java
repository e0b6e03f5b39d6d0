package net.jalvivia.android.common.profile.similarities;

/**
 * Dimension resource id, inlined by callers at compile time.
 */
public final class SimilaritiesDimenIds {
    public final static int similaritiesMargin = 2130772024;
}
