package net.jalvivia.android.discover.ui.lists;

/**
 * Fixed string resource ID. It must stay equal to the compiled entry, because nothing looks it up
 * by name.
 */
public final class StringIds {
  public static final int emptyListTextId = 2132017769;
}
