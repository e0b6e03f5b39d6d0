/*
 * Two fixed integer constants, inlined by the compiler wherever they are read.
 */
package net.jalvivia.android.libs.embedded.webview;

public final class WebViewAttrs {
  public static final int themeAttr = 2130771983;

  public static final int styleAttr = 2130772010;
}
