package net.jalvivia.android.discover.ui.lists;

/**
 * Fixed resource ID. It is valid only while it matches the entry in the compiled resources.
 */
public final class ListIds {
  public static final int listItemId = 2130968834;
}
