/*
 * Holds two int constants, both written as literal numbers in source.
 */
package net.jalvivia.android.search.list;

public final class ListDrawables {

    public static final int listDrawableSaveIcon = 2131231033;
    public static final int listDrawableSavedIcon = 2131231085;

}
