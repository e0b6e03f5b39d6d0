/*
 * Layout constants. primaryId is the layout that BoostPhotoLayersBinding.inflate inflates, while
 * addPhotoContent and pendingValidationContent take their values from R.layout instead of
 * literals.
 */
package net.jalvivia.android.common.boost.photo.layers;

public final class BoostPhotoLayoutIds {
  public static final int primaryId = 2131624101;
  public static final int secondaryId = 2131624658;
  public static final int tertiaryId = 2131624659;
  public static final int addPhotoContent = net.jalvivia.android.R.layout.boost_add_photo_content;
  public static final int pendingValidationContent = net.jalvivia.android.R.layout.boost_pending_validation_content;
}
