package net.jalvivia.android.members.block;

/**
 * Class that keep all the id that are used.
 */
public final class BlockIds {

  public static final int blockButtonId;
  public static final int blockImageId;
  public static final int blockTitleId;

  static {
    // Set in a static block, so these are not compile-time constants and cannot be switch case
    // labels.
    blockImageId = 2131427597;
    blockTitleId = 2131427598;
    blockButtonId = 2131427599;
  }
}
