/*
 * Holds the layout id that LaraFlipperBinding.inflate inflates.
 */
package net.jalvivia.android.lara;

public final class LaraLayoutIds {

  public static final int laraLayoutId = 2131624158;
}
