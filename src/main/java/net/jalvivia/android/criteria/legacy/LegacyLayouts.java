/*
 * Two fixed int constants naming an empty layout and an item layout.
 */
package net.jalvivia.android.criteria.legacy;

public final class LegacyLayouts {
    public static final int emptyLayout = 2131624010;
    public static final int itemLayout = 2131624534;
}
