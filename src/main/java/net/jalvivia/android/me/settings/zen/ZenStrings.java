package net.jalvivia.android.me.settings.zen;

/**
 * Class that keep all the strings that are used.
 */
public final class ZenStrings {

  public static final int zenStringA;
  public static final int zenStringB;
  public static final int zenStringC;
  public static final int zenStringD;

  static {
    // Set in a static block, so these are not compile-time constants and cannot be switch case
    // labels.
    zenStringA = 2131953717;
    zenStringB = 2131953718;
    zenStringC = 2131953719;
    zenStringD = 2131953720;
  }
}
