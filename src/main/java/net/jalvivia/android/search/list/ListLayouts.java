/*
 * Holds three int constants written as literals; ListScreenBinding.inflate reads listLayoutScreen.
 */
package net.jalvivia.android.search.list;

public final class ListLayouts {

    public static final int listLayoutScreen = 2131624227;
    public static final int listLayoutPlaceholderMember = 2131624296;
    public static final int listLayoutText = 2131624612;

}
