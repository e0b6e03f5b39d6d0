/*
 * Holds the layout resource ID that SpecialOffersBinding.inflate inflates.
 */
package net.jalvivia.android.specialoffers;

public final class SpecialOffersLayoutIds {

    public static final int layout = 2131624536;

}
