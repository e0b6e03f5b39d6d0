/*
 * Holds two resource IDs as the constants icon and iconLarge.
 */
package net.jalvivia.android.specialoffers;

public final class SpecialOffersResIds {

    public static final int icon = 2131165862;

    public static final int iconLarge = 2131165863;

}
