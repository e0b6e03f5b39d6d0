/*
 * Holds fixed layout ids that the empty-feed bindings pass to inflate.
 */
package net.jalvivia.android.activities.empty.feed;

public final class EmptyFeedLayouts {
    public static final int discoverLayout = 2131624083;
    public static final int buttonLayout = 2131624085;

}
