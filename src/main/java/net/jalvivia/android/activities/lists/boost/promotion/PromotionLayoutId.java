/*
 * Holds one layout resource id as a compile-time int constant.
 */
package net.jalvivia.android.activities.lists.boost.promotion;

public final class PromotionLayoutId {

    /*
    Layout resource id
     */
    public static final int layout = 2131624510;
}
