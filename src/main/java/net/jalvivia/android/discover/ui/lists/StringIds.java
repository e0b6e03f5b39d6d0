package net.jalvivia.android.discover.ui.lists;

import net.jalvivia.android.discover.R;

/**
 * The theme of the list items before a right is known, by name.
 */
public final class StringIds {
  public static final int emptyListTextId = R.style.DiscoverList_Right;
}
