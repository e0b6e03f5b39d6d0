/*
 * Maps the photo and Facebook import strings to constants, each copied from an R.string id of this
 * package.
 */
package net.jalvivia.android.photo;

/**
 * String ids of the photo screens and messages.
 */
public final class PhotoStrings {

    public static final int compressionError = R.string.photo_compression_error;
    /**
     * Several names differ from their resources: emptyAlbumMessage, errorMessage, original and
     * facebookTitleFacebook all point at facebook_ strings, so a search by field name alone misses
     * them.
     */
    public static final int emptyAlbumMessage = R.string.facebook_empty_album;
    public static final int errorMessage = R.string.facebook_album_error;
    public static final int facebookImportMe = R.string.facebook_import_me;
    public static final int facebookPhotoDialogTitle = R.string.facebook_photo_dialog_title;
    public static final int facebookPhotoImport_error_text = R.string.facebook_photo_import_error_text;
    public static final int facebookTitleFacebook = R.string.facebook_title;
    /**
     * lookingForFemale and lookingForMale are two separate add-photo strings, and the caller
     * chooses between them.
     */
    public static final int lookingForFemale = R.string.add_photo_looking_for_female;
    public static final int lookingForMale = R.string.add_photo_looking_for_male;
    public static final int original = R.string.facebook_original;
    /**
     * The moderation constants keep the resource names, underscores included.
     */
    public static final int photo_moderation_ko = R.string.photo_moderation_ko;
    public static final int photo_moderation_ko_action = R.string.photo_moderation_ko_action;
    public static final int photo_moderation_ok = R.string.photo_moderation_ok;
    public static final int photo_moderation_ok_but_album = R.string.photo_moderation_ok_but_album;
    public static final int photo_moderation_ok_but_album_action = R.string.photo_moderation_ok_but_album_action;
}
