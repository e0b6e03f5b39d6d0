/*
 * Exposes one int constant, pictureStyle, as a style resource ID.
 */
package net.jalvivia.android.photo.mandatory.add.picture;

public final class PictureStyles {

    public static final int pictureStyle = 2132017682;
}
