/*
 * A single fixed integer constant; the class holds data only and has no methods.
 */
package net.jalvivia.android.libs.embedded.webview;

public final class WebViewDrawables {
  public static final int placeholderDrawable = 2131231059;
}
