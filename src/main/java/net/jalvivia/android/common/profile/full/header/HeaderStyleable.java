package net.jalvivia.android.common.profile.full.header;

/**
 * Styleable attribute identifiers used by the full profile header module.
 */
public final class HeaderStyleable {

  /**
   * headerIndexFirst and headerIndexSecond index this array, so they must stay below its length of
   * two.
   */
  public static final int[] headerStyleable = {
      0x7f01026a, 0x7f010437
  };

  public static final int headerIndexFirst = 0;

  public static final int headerIndexSecond = 1;
}
