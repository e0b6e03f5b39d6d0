package net.jalvivia.android.rounded.avatar;

// Styleable attribute array of the rounded avatar and the indices into it.
public final class AvatarStyleable {

  /**
   * Positions into avatarAttrs, which has four entries, so valid indices run from 0 to 3.
   */
  public static final int indexFirst = 0;
  public static final int indexSecond = 1;
  public static final int indexThird = 2;
  public static final int indexFourth = 3;

  public static final int[] avatarAttrs = {
      2130969541,
      2130969542,
      2130969543,
      2130969544
  };

}
