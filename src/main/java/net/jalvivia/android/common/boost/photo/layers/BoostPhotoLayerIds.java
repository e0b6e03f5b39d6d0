/*
 * Id constants. secondaryId and tertiaryId are the child ids that BoostPhotoLayersBinding.bind
 * looks up, and addPhotoButton takes its value from R.id.
 */
package net.jalvivia.android.common.boost.photo.layers;

public final class BoostPhotoLayerIds {
  public static final int primaryId = 2131427457;
  public static final int secondaryId = 2131429062;
  public static final int tertiaryId = 2131429064;
  public static final int addPhotoButton = net.jalvivia.android.R.id.boost_add_photo_button;
}
