/*
 * String resource ids for the terms, community, privacy and safety entries.
 */
package net.jalvivia.android.me.settings.preferences;

public final class PreferencesStrings {
  public static final int terms = 2131951676;

  public static final int community = 2131951678;

  public static final int privacy = 2131951683;

  public static final int safety = 2131951693;
}
