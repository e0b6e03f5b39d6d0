/*
 * Holds the layout resource id that BoostBinding.inflate passes to the inflater.
 */
package net.jalvivia.android.me.settings.boost;

public final class BoostLayout {
  public static final int layout = 2131624233;
}
