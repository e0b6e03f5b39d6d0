/*
 * One compile-time int constant, copied into each class that reads it.
 */
package net.jalvivia.android.discover.promotions;

public final class PromotionsStrings {

    public static final int promotionsLabel = 2132017680;

}
