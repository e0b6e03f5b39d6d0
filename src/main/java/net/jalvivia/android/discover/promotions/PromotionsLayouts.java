/*
 * One int constant; Java inlines its value into every reader.
 */
package net.jalvivia.android.discover.promotions;

public final class PromotionsLayouts {

    public static final int promotionsLayout = 2130968741;

}
