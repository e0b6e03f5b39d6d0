/*
 * Holds two int constants; being compile-time constants, they are inlined where read.
 */
package net.jalvivia.android.common.profile.ref.list;

public final class RefListStringIds {
    public final static int refListTitle = 2131953066;
    public final static int refListSubtitle = 2131953067;
}
