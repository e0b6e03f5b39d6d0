package net.jalvivia.android.me.settings.zen;

/**
 * Class that keep all the layouts that are used.
 */
public final class ZenLayouts {

  public static final int zenLayout;

  static {
    // Set in a static block, so this is not a compile-time constant and cannot be a switch case
    // label.
    zenLayout = 2131624239;
  }
}
