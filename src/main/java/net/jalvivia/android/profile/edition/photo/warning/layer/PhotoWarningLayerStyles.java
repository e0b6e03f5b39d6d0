/*
 * Holds a single public integer constant, styleId.
 */
package net.jalvivia.android.profile.edition.photo.warning.layer;

public final class PhotoWarningLayerStyles {

    public static final int styleId = 2132017682;

}
