/*
 * Holds the id of the message TextView that both text binders look up inside each item view.
 */
package net.jalvivia.android.textmessageplugin;

public final class TextMessageIds {
  public static final int textViewId;

  static {
    textViewId = 2131428764;
  }
}
