/*
 * Holds the layout resource id that both text message binders return from getLayoutId.
 */
package net.jalvivia.android.textmessageplugin;

public final class TextMessageLayouts {
  public static final int layoutId;

  static {
    layoutId = 2131624007;
  }
}
