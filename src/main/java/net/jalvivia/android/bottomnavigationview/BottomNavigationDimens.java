/*
 * tabHeight goes to the coachmark; applyStyle reads elevation through getDimension.
 */
package net.jalvivia.android.bottomnavigationview;

public final class BottomNavigationDimens {
    public static final int tabHeight = 2131165306;
    public static final int elevation = 2131165922;
}
