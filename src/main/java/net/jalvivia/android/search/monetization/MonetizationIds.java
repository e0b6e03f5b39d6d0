/*
 * Holds one integer resource identifier as a compile-time constant for other code.
 */
package net.jalvivia.android.search.monetization;

public final class MonetizationIds {

    public static final int resId = 2131624528;

}
