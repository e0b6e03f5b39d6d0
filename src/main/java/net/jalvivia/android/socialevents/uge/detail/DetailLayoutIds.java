/*
 * Holds the layout resource ID that UgeDetailBinding.inflate inflates.
 */
package net.jalvivia.android.socialevents.uge.detail;

public final class DetailLayoutIds {

    public static final int layout = 2131624247;

}
