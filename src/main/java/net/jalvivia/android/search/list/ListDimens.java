/*
 * Holds one int constant, written as a literal number in source.
 */
package net.jalvivia.android.search.list;

public final class ListDimens {

    public static final int listDimenSpacing = 2131165913;

}
