/*
 * Aliases one layout value from the app's generated R class under a local name.
 */
package net.jalvivia.android.live;

public final class LiveLayouts {
  public static final int screenLayout = net.jalvivia.android.R.layout.fragment_live;
}
