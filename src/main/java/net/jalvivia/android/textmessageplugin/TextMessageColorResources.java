package net.jalvivia.android.textmessageplugin;

/**
 * Text color resource ids for the inbox text message binder.
 */
public final class TextMessageColorResources {

  public static final int disabledColorResId;
  public static final int enabledColorResId;

  static {
    enabledColorResId = 2131099694;
    disabledColorResId = 2131099997;
  }
}
