/*
 * Compile-time int constants for the splash theme attributes; callers inline them.
 */
package net.jalvivia.android.unlogged.splash;

public final class SplashAttrs {
  public static final int splashTheme = 2130772008;

  public static final int splashThemeName = 2130772031;
}
