/*
 * Gathers four public int constants in one final class so callers can refer to them by name.
 */
package net.jalvivia.android.profilecapture;

public final class ProfileCaptureAttrs {
  public static final int firstAttr = 0x7f010049;

  public static final int secondAttr = 0x7f01004a;

  public static final int thirdAttr = 0x7f01004b;

  public static final int fourthAttr = 0x7f01004c;
}
