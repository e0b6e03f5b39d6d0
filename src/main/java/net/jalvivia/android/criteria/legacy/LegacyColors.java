/*
 * Four fixed int constants named for primary, accent, text and background colors, read by name
 * elsewhere.
 */
package net.jalvivia.android.criteria.legacy;

public final class LegacyColors {
    public static final int primaryColor = 2131099692;
    public static final int accentColor = 2131099694;
    public static final int textColor = 2131099703;
    public static final int backgroundColor = 2131099945;
}
