package net.jalvivia.android.members.block;

/**
 * Class that keep all the layouts that are used.
 */
public final class BlockLayouts {

  public static final int blockLayout;

  static {
    // Set in a static block, so this is not a compile-time constant and cannot be a switch case
    // label.
    blockLayout = 2131624110;
  }
}
