/*
 * Holds two int constants, one literal and one copied from R.color.
 */
package net.jalvivia.android.search.hub;

public final class HubColors {

    public static final int emptyPictureColor = 2131099847;
    public static final int pictureColor = net.jalvivia.android.R.color.hub_picture;

}
