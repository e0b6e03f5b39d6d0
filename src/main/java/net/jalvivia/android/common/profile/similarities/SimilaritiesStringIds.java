/*
 * Holds two int constants, inlined into callers at compile time.
 */
package net.jalvivia.android.common.profile.similarities;

public final class SimilaritiesStringIds {
    public final static int similaritiesTitle = 2131953124;
    public final static int similaritiesSubtitle = 2131953125;
}
