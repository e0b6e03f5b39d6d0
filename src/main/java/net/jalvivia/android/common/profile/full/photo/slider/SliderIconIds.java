package net.jalvivia.android.common.profile.full.photo.slider;

/**
 * Resource identifiers used by the full profile photo slider module.
 */
public final class SliderIconIds {

  public static final int sliderIconOne = 2131231020;

  public static final int sliderIconTwo = 2131231275;

  /**
   * sliderIconThree and sliderIconFour equal HeaderIconIds.headerIconOne and headerIconTwo.
   */
  public static final int sliderIconThree = 2131231323;

  public static final int sliderIconFour = 2131231325;
}
