/*
 * Holds one fixed int constant, mutualMatchTheme, read elsewhere by name.
 */
package net.jalvivia.android.cross.features.mutualmatch;

public final class MutualMatchStyles {
    public static final int mutualMatchTheme = 2132017469;
}
