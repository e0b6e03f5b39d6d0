/*
 * Three fixed integer literals, each a compile-time constant that callers copy in when compiled.
 */
package net.jalvivia.android.libs.view.utils;

public final class ViewUtilsColors {
  public static final int surfaceColor = 2131099696;

  public static final int outlineColor = 2131099847;

  public static final int accentColor = 2131099997;
}
