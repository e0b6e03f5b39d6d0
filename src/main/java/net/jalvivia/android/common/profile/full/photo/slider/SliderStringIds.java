package net.jalvivia.android.common.profile.full.photo.slider;

/**
 * Resource identifiers used by the full profile photo slider module.
 */
public final class SliderStringIds {

  /**
   * Compile-time constants with consecutive values; callers inline them.
   */
  public static final int sliderLabelOne = 2131952951;

  public static final int sliderLabelTwo = 2131952952;
}
