/*
 * Holds two int constants; SimilaritiesListBinding.inflate uses the second as its layout id.
 */
package net.jalvivia.android.common.profile.similarities;

public final class SimilaritiesLayoutIds {
    public final static int similaritiesItemLayout = 2131624303;
    public final static int similaritiesListLayout = 2131624347;
}
