/*
 * Holds two int drawable constants for the avatar and the background.
 */
package net.jalvivia.android.legacy.me;

public final class MeDrawables {
  public static final int meDrawableAvatar = 0x7f08011d;

  public static final int meDrawableBackground = 0x7f080189;

}
