/*
 * Re-exports the four item layouts of the horizontal list, for color, placeholder, profile and
 * skeleton items, under short names copied from R.layout.
 */
package net.jalvivia.android.discover.ui.lists;

import net.jalvivia.android.discover.R;

/**
 * Item layouts of the horizontal list, by name.
 */
public final class ListLayouts {
    public static final int colorItemLayout = R.layout.discover_list_item_color;
    public static final int placeholderItemLayout = R.layout.discover_list_item_placeholder;
    public static final int profileItemLayout = R.layout.discover_list_item_profile;
    public static final int skeletonItemLayout = R.layout.discover_list_item_skeleton;
}
