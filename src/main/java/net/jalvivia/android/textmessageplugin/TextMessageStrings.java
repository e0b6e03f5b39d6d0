/*
 * Holds the string resource id of the placeholder text that the unsupported binder writes into its
 * TextView.
 */
package net.jalvivia.android.textmessageplugin;

public final class TextMessageStrings {
  public static final int unsupportedTextId;

  static {
    unsupportedTextId = 2131952687;
  }
}
