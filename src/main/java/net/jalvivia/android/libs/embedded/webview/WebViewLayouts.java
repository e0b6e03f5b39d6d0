/*
 * Holds one fixed integer constant; nothing here runs at load time beyond assigning it.
 */
package net.jalvivia.android.libs.embedded.webview;

public final class WebViewLayouts {
  public static final int webViewLayout = 2131623969;
}
