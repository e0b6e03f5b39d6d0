package net.jalvivia.android.discover.ui.lists;

import net.jalvivia.android.discover.R;

/**
 * The theme attribute of the list items' colour, by name.
 */
public final class ListIds {
  public static final int listColorAttr = R.attr.discoverListColor;
}
