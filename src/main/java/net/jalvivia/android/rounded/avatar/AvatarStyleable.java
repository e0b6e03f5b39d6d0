package net.jalvivia.android.rounded.avatar;

// Styleable attribute array of the rounded avatar and the indices into it.
public final class AvatarStyleable {

  /**
   * Positions into avatarAttrs, which has four entries, so valid indices run from 0 to 3.
   */
  public static final int borderColor = 0;
  public static final int borderOffset = 1;
  public static final int borderWidth = 2;
  public static final int radiusRatio = 3;

  public static final int[] avatarAttrs = {
      2130772933,
      2130772934,
      2130772935,
      2130772936
  };

}
