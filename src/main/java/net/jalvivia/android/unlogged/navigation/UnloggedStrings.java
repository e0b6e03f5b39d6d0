/*
 * Holds the string resource id used as the host router's home title.
 */
package net.jalvivia.android.unlogged.navigation;

public final class UnloggedStrings {

    public static final int homeTitle = R.string.home_title;

}
