/*
 * Compile-time int constant for the splash layout, which SplashBinding passes to the inflater.
 */
package net.jalvivia.android.unlogged.splash;

public final class SplashLayouts {
  public static final int splash = 2131624284;
}
