/*
 * Two int constants, inlined by the compiler wherever code reads them.
 */
package net.jalvivia.android.discover.promotions;

public final class PromotionsDimens {

    public static final int promotionsMargin = 2131165488;

    public static final int promotionsPadding = 2131165909;

}
