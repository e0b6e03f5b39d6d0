/*
 * Holds one int constant; as a compile-time constant, its value is copied into each caller.
 */
package net.jalvivia.android.common.profile.ref.list;

public final class RefListColorIds {
    public final static int refListAccentColor = 2132017788;
}
