/*
 * One fixed integer literal; as a static final primitive it is a compile-time constant.
 */
package net.jalvivia.android.libs.embedded.webview;

public final class WebViewColors {
  public static final int backgroundColor = 2131099694;
}
