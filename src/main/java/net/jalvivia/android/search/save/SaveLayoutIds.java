/*
 * Holds the layout resource identifier that SaveFormBinding.inflate passes to the inflater.
 */
package net.jalvivia.android.search.save;

public final class SaveLayoutIds {

    public static final int resId = 2131624223;

}
