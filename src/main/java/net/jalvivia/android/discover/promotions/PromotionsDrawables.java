/*
 * One int constant, inlined by the compiler wherever code reads it.
 */
package net.jalvivia.android.discover.promotions;

public final class PromotionsDrawables {

    public static final int promotionsIcon = 2130837540;

}
