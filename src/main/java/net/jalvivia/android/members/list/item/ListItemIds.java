/*
 * Holds three int constants set in a static initializer, so they are not compile-time constants.
 */
package net.jalvivia.android.members.list.item;

public final class ListItemIds {

  public static final int ageFormat;
  public static final int mutualMatchInfo;
  public static final int profileUnavailable;

  static {
    ageFormat = 2131952675;
    mutualMatchInfo = 2131952676;
    profileUnavailable = 2131952677;
  }
}
