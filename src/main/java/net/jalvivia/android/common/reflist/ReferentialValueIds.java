/*
 * Holds eight drawable ids, one per referential title icon, named only by number; the resource
 * each field holds, not the number, tells which title it goes with.
 */
package net.jalvivia.android.common.reflist;

/**
 * Drawable ids of the icons shown next to the mapped referential titles.
 */
public final class ReferentialValueIds {
    public static final int TITLE_RES_ID_1 = R.drawable.reflist_icon_relation_type;
    /**
     * For example, TITLE_RES_ID_2 holds the height icon.
     */
    public static final int TITLE_RES_ID_2 = R.drawable.reflist_icon_height;
    public static final int TITLE_RES_ID_3 = R.drawable.reflist_icon_smoker;
    public static final int TITLE_RES_ID_4 = R.drawable.reflist_icon_studies;
    public static final int TITLE_RES_ID_5 = R.drawable.reflist_icon_children_wish;
    public static final int TITLE_RES_ID_6 = R.drawable.reflist_icon_has_children;
    public static final int TITLE_RES_ID_7 = R.drawable.reflist_icon_marital_status;
    public static final int TITLE_RES_ID_8 = R.drawable.reflist_icon_nationality;
}
