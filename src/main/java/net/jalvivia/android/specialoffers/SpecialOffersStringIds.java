/*
 * Holds one string resource ID as the constant title.
 */
package net.jalvivia.android.specialoffers;

public final class SpecialOffersStringIds {

    public static final int title = 2132017682;

}
