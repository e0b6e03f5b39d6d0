/*
 * Holds one int, set in a static block, so it is not a compile-time constant.
 */
package net.jalvivia.android.activities.list.incognito.promotion;

public final class PromotionIds {
    public final static int promotionId;

    static {
        promotionId = 2131624628;
    }
}
