package net.jalvivia.android.discover.ui.lists;

import net.jalvivia.android.discover.R;

/**
 * The theme of the list items before a right is known, by name.
 */
public final class ThemeIds {
  public static final int defaultTheme = R.style.DiscoverList_Right;
}
