/*
 * Holds three int constants named for the profile screen's theme and its dark and alternate
 * variants.
 */
package net.jalvivia.android.app.screen.activities.profile;

public final class ProfileStyleIds {
    public static final int themeStyle = 2131952234;
    public static final int themeDarkStyle = 2131952235;
    public static final int themeAltStyle = 2131953337;
}
