/*
 * Aliases the appBar and contentContainer R ids that LaraFlipperBinding.bind looks up.
 */
package net.jalvivia.android.lara;

public final class LaraViewIds {

  public static final int laraViewFirstId = R.id.appBar;

  public static final int laraViewSecondId = R.id.contentContainer;
}
