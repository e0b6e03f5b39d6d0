package net.jalvivia.android.common.profile.full.photo.slider;

/**
 * Styleable attribute identifiers used by the full profile photo slider module.
 */
public final class SliderStyleable {

  public static final int[] sliderStyleable = net.jalvivia.android.R.styleable.PhotoSliderView;

  /**
   * Index into sliderStyleable; valid only while below its length of one.
   */
  public static final int sliderStyleableIndex = 0;
}
