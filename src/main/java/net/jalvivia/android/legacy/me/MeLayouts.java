/*
 * Holds three layout constants, each of which one of the me binding classes passes to
 * LayoutInflater.inflate.
 */
package net.jalvivia.android.legacy.me;

public final class MeLayouts {
  public static final int meLayoutMain = 0x7f0e00e1;

  public static final int meLayoutBottomLinks = 0x7f0e00ec;

  public static final int meLayoutHeader = 0x7f0e01c1;

}
