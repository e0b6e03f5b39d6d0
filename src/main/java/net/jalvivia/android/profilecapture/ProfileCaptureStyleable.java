package net.jalvivia.android.profilecapture;

public final class ProfileCaptureStyleable {
  /**
   * Order matters: iconIndex and labelIndex below are positions in this array.
   */
  public static final int[] attributes = { 0x01010119,0x7f0404ad };

  /**
   * Index 0 of attributes; it must change whenever the array order does.
   */
  public static final int iconIndex = 0;

  public static final int labelIndex = 1;
}
