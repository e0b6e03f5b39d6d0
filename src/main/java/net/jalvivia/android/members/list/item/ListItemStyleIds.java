package net.jalvivia.android.members.list.item;

/**
 * Integer style IDs for list items, fixed once at class load.
 */
public final class ListItemStyleIds {

  public static final int listItemStyleFirst;
  public static final int listItemStyleSecond;

  static {
    listItemStyleFirst = 2132017669;
    listItemStyleSecond = 2132017670;
  }
}
