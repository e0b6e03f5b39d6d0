/*
 * Layout ids: layout for the full preferences screen, itemLayout for its four-item variant.
 */
package net.jalvivia.android.me.settings.preferences;

public final class PreferencesLayout {
  public static final int layout = 2131624229;

  public static final int itemLayout = 2131624235;
}
