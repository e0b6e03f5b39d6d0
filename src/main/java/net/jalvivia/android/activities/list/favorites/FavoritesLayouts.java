/*
 * Holds four fixed layout ids that the favorites bindings pass to LayoutInflater.inflate.
 */
package net.jalvivia.android.activities.list.favorites;

public final class FavoritesLayouts {
    public static final int pagerLayout = 2131624016;
    public static final int pagerLayoutMain = 2131624141;
    public static final int flipperLayout = 2131624144;
    public static final int contentLayout = 2131624145;

}
