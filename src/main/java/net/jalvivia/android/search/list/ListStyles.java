/*
 * Holds one int constant, written as a literal number in source.
 */
package net.jalvivia.android.search.list;

public final class ListStyles {

    public static final int listStyleDefault = 2131820568;

}
