/*
 * Holds the layout id that PhotoWarningLayerBinding.inflate expands.
 */
package net.jalvivia.android.profile.edition.photo.warning.layer;

public final class PhotoWarningLayerLayout {

    public static final int layoutId = 2131624682;

}
