package net.jalvivia.android.photo;

/**
 * Style ids of the photo screens.
 */
public final class PhotoStyles {

    public static final int addPictureDialogTheme = R.style.AddPictureDialogStyle;
}
