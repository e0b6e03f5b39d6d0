/*
 * Holds two int constants that are compiled into callers, so changing one means rebuilding those
 * callers.
 */
package net.jalvivia.android.common.profile.ref.list;

public final class RefListDimenIds {
    public final static int refListMarginStart = 2131099692;
    public final static int refListMarginEnd = 2131099703;
}
