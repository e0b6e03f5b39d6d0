package net.jalvivia.android.me.settings.zen;

/**
 * Class that keep all the id that are used.
 */
public final class ZenIds {

  public static final int zenButtonId;
  public static final int zenImageId;
  public static final int zenTitleId;
  public static final int zenDescriptionId;

  static {
    // Set in a static block, so these are not compile-time constants and cannot be switch case
    // labels.
    zenTitleId = 2131429959;
    zenImageId = 2131429960;
    zenButtonId = 2131429962;
    zenDescriptionId = 2131429963;
  }
}
