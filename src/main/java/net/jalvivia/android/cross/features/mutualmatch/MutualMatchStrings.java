/*
 * Holds one fixed int constant, mutualMatchTitle, read elsewhere by name.
 */
package net.jalvivia.android.cross.features.mutualmatch;

public final class MutualMatchStrings {
    public static final int mutualMatchTitle = 2131820560;
}
