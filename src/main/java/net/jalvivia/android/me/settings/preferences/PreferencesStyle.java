/*
 * Holds a style resource id used as the preferences theme.
 */
package net.jalvivia.android.me.settings.preferences;

public final class PreferencesStyle {
  public static final int theme = 2132017790;
}
