package net.jalvivia.android.members.list.item;

/**
 * Integer resource IDs for list items, fixed once at class load.
 */
public final class ListItemIds {

  public static final int listItemFirst;
  public static final int listItemSecond;
  public static final int listItemThird;

  static {
    listItemFirst = 2131952675;
    listItemSecond = 2131952676;
    listItemThird = 2131952677;
  }
}
