/*
 * Holds one integer resource identifier as a compile-time constant for other code.
 */
package net.jalvivia.android.search.navigation;

public final class NavigationIds {

    public static final int resId = 2131099694;

}
