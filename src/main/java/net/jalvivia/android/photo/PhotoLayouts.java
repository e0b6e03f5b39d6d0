/*
 * Gives the photo screens' layout ids one place, each copied from this package's R.layout.
 */
package net.jalvivia.android.photo;

/**
 * Layout ids of the photo screens; PHOTO and ADD are also the photo list's view types.
 */
public final class PhotoLayouts {

    /**
     * PHOTO points at photo_card and ADD at photo_preview. As view types they stay distinct
     * because they hold two different layout ids.
     */
    public static final int PHOTO = R.layout.photo_card;
    public static final int ADD = R.layout.photo_preview;
    public static final int facebookLoading = R.layout.facebook_loading;
    public static final int facebookPhotoItem = R.layout.facebook_photo_item;
    public static final int facebookPhotoLoading = R.layout.facebook_photo_loading;
    public static final int photoActions = R.layout.photo_actions;
    public static final int photoCounter = R.layout.photo_counter;
    public static final int photoCrop = R.layout.photo_crop;
    public static final int photoEdit = R.layout.photo_edit;
    public static final int photoGrid = R.layout.photo_grid;
    public static final int photoLoading = R.layout.photo_loading;
    public static final int photoManager = R.layout.photo_manager;
    public static final int photoOverlay = R.layout.photo_overlay;
    public static final int photoPager = R.layout.photo_pager;
}
