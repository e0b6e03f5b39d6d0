/*
 * Holds the integer layout resource IDs that the three binding classes pass to
 * LayoutInflater.inflate.
 */
package net.jalvivia.android.photo.mandatory.add.picture;

public final class PictureLayouts {

    public static final int addPictureLayout = 2131623975;

    public static final int pictureInfoLayout = 2131624065;

    public static final int pictureSlotLayout = 2131624068;
}
