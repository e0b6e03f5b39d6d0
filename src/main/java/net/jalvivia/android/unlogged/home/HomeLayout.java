/*
 * Holds the layout resource id that the home view binding inflates.
 */
package net.jalvivia.android.unlogged.home;

public final class HomeLayout {

    public static final int fragmentLayout = R.layout.fragment_home;

}
