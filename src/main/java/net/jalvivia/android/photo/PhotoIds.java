/*
 * Collects view ids of the photo layouts as Java constants, so other code can name them through
 * one class. Each field copies the R.id field of the same name. R resolves to this package's R
 * because it is not imported. Apart from facebookLoadingProgress and rotate, each name starts with
 * photo followed by the screen or card it belongs to, such as Actions, Card, Crop, Edit, Grid,
 * Manager or Pager.
 */
package net.jalvivia.android.photo;

/**
 * View and menu item ids of the photo layouts, held by the bindings and screens.
 */
public final class PhotoIds {

    /**
     * Each field only mirrors an R.id entry, so renaming an id in a layout means renaming the
     * reference here as well.
     */
    public static final int facebookLoadingProgress = R.id.facebookLoadingProgress;
    public static final int photoActionsButton = R.id.photoActionsButton;
    public static final int photoActionsCaption = R.id.photoActionsCaption;
    public static final int photoActionsSubtitle = R.id.photoActionsSubtitle;
    public static final int photoActionsTitle = R.id.photoActionsTitle;
    public static final int photoCardBadge = R.id.photoCardBadge;
    public static final int photoCardFrame = R.id.photoCardFrame;
    public static final int photoCardImage = R.id.photoCardImage;
    public static final int photoCardLabel = R.id.photoCardLabel;
    public static final int photoCardThumbnail = R.id.photoCardThumbnail;
    public static final int photoCounterSubtitle = R.id.photoCounterSubtitle;
    public static final int photoCounterTitle = R.id.photoCounterTitle;
    public static final int photoCropButton = R.id.photoCropButton;
    public static final int photoCropToolbar = R.id.photoCropToolbar;
    public static final int photoCropView = R.id.photoCropView;
    /**
     * The edit group has two action buttons, primary and secondary, besides its close button,
     * image and label.
     */
    public static final int photoEditCloseButton = R.id.photoEditCloseButton;
    public static final int photoEditImage = R.id.photoEditImage;
    public static final int photoEditLabel = R.id.photoEditLabel;
    public static final int photoEditPrimaryButton = R.id.photoEditPrimaryButton;
    public static final int photoEditSecondaryButton = R.id.photoEditSecondaryButton;
    public static final int photoGridList = R.id.photoGridList;
    public static final int photoGridProgress = R.id.photoGridProgress;
    public static final int photoGridTitle = R.id.photoGridTitle;
    public static final int photoLoadingImage = R.id.photoLoadingImage;
    public static final int photoLoadingProgress = R.id.photoLoadingProgress;
    public static final int photoManagerButton = R.id.photoManagerButton;
    public static final int photoManagerFlipper = R.id.photoManagerFlipper;
    public static final int photoManagerList = R.id.photoManagerList;
    public static final int photoManagerLoading = R.id.photoManagerLoading;
    public static final int photoManagerSubtitle = R.id.photoManagerSubtitle;
    public static final int photoManagerTitle = R.id.photoManagerTitle;
    public static final int photoManagerToolbar = R.id.photoManagerToolbar;
    public static final int photoOverlayImage = R.id.photoOverlayImage;
    public static final int photoPagerButton = R.id.photoPagerButton;
    public static final int photoPagerPager = R.id.photoPagerPager;
    public static final int photoPagerSubtitle = R.id.photoPagerSubtitle;
    public static final int photoPagerTabStrip = R.id.photoPagerTabStrip;
    public static final int photoPagerTitle = R.id.photoPagerTitle;
    public static final int photoPreviewImage = R.id.photoPreviewImage;
    /**
     * rotate keeps its bare resource name, unlike the prefixed ids above.
     */
    public static final int rotate = R.id.rotate;
}
