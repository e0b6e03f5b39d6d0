/*
 * Holds the layout resource id that PremiumBinding.inflate inflates.
 */
package net.jalvivia.android.me.settings.premium;

public final class PremiumLayout {
  public static final int layout = 2131624236;
}
