/*
 * Republishes two R.id values under local field names, with no other logic.
 */
package net.jalvivia.android.libs.embedded.webview;

public final class WebViewIds {
  public static final int toolbar = R.id.toolbar;

  public static final int webView = R.id.web_view;
}
