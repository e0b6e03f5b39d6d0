/*
 * Holds two int constants assigned in a static block rather than at declaration.
 */
package net.jalvivia.android.members.list.item;

public final class ListItemStyleIds {

  public static final int infoStyle;
  public static final int mutualMatchInfoStyle;

  static {
    infoStyle = 2132017669;
    mutualMatchInfoStyle = 2132017670;
  }
}
