/*
 * Holds two int constants, inlined into callers at compile time.
 */
package net.jalvivia.android.common.profile.similarities;

public final class SimilaritiesDrawableIds {
    public final static int similaritiesIconOn = 2131231323;
    public final static int similaritiesIconOff = 2131231325;
}
