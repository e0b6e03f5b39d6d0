/*
 * layoutRes is the layout that every TextBottomNavigationBar constructor inflates into itself.
 */
package net.jalvivia.android.bottomnavigationview;

public final class BottomNavigationLayout {
    public static final int layoutRes = 2131624551;
}
