/*
 * Holds a single public integer constant, titleStringId.
 */
package net.jalvivia.android.profile.edition.photo.warning.layer;

public final class PhotoWarningLayerStrings {

    public static final int titleStringId = 2131953712;

}
