/*
 * Gathers view ids of the add-picture card, the picture info dialog and the picture slot layouts
 * as constants copied from this package's R.id.
 */
package net.jalvivia.android.photo.mandatory.add.picture;

/**
 * View ids of the add-picture, picture info and picture slot layouts.
 */
public final class PictureIds {

    /**
     * actionButton carries no group prefix, unlike the addPicture, info and slot ids.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int addPictureButton = R.id.addPictureButton;
    public static final int addPictureCard = R.id.addPictureCard;
    public static final int addPictureDivider = R.id.addPictureDivider;
    /**
     * The add-picture group has first and second images and buttons besides its title, subtitle,
     * divider and card ids.
     */
    public static final int addPictureFirstImage = R.id.addPictureFirstImage;
    public static final int addPictureGroup = R.id.addPictureGroup;
    public static final int addPictureSecondButton = R.id.addPictureSecondButton;
    public static final int addPictureSecondImage = R.id.addPictureSecondImage;
    public static final int addPictureSubtitle = R.id.addPictureSubtitle;
    public static final int addPictureTitle = R.id.addPictureTitle;
    public static final int infoCaption = R.id.infoCaption;
    public static final int infoSubtitle = R.id.infoSubtitle;
    public static final int infoTitle = R.id.infoTitle;
    public static final int slotCaption = R.id.slotCaption;
    /**
     * The slot group has three image ids, first to third, alongside its caption, label and title.
     */
    public static final int slotFirstImage = R.id.slotFirstImage;
    public static final int slotLabel = R.id.slotLabel;
    public static final int slotSecondImage = R.id.slotSecondImage;
    public static final int slotThirdImage = R.id.slotThirdImage;
    public static final int slotTitle = R.id.slotTitle;
}
