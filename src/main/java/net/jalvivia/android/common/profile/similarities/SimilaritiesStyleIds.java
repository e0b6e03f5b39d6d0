/*
 * Holds one compile-time int constant, copied into each class that reads it.
 */
package net.jalvivia.android.common.profile.similarities;

final public class SimilaritiesStyleIds {
    public final static int similaritiesStyle = 2131820564;
}
