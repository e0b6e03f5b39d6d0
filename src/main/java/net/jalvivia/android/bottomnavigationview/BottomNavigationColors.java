/*
 * Fixed integer constants; primaryColor is passed to the onboarding coachmark that
 * BottomNavigationFragment builds.
 */
package net.jalvivia.android.bottomnavigationview;

public final class BottomNavigationColors {
    public static final int primaryColor = 2131099703;
    public static final int backgroundColor = 2131099940;
    public static final int iconTintColor = 2131099966;
    public static final int textColor = 2131099967;
}
