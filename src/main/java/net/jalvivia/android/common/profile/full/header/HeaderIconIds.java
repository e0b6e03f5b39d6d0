package net.jalvivia.android.common.profile.full.header;

/**
 * Resource identifiers used by the full profile header module.
 */
public final class HeaderIconIds {

  /**
   * Values equal sliderIconThree and sliderIconFour in SliderIconIds; both sets are inlined.
   */
  public static final int headerIconOne = 2131231323;

  public static final int headerIconTwo = 2131231325;
}
