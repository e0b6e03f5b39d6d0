/*
 * Holds the two color resource ids the text binder uses: enabled for read items and disabled for
 * unread ones.
 */
package net.jalvivia.android.textmessageplugin;

public final class TextMessageColorResources {

  public static final int disabledColorResId;
  public static final int enabledColorResId;

  static {
    enabledColorResId = net.jalvivia.android.R.color.inbox_text_message_enabled;
    disabledColorResId = 2131099997;
  }
}
