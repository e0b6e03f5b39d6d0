/*
 * Holds a single int constant written as a literal number.
 */
package net.jalvivia.android.search.list;

public final class ListLayoutRes {

    public static final int listLayoutMain = 2130968834;

}
