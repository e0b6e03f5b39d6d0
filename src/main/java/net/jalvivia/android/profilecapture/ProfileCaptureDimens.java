/*
 * Keeps two public int constants under names that callers can use instead of raw numbers.
 */
package net.jalvivia.android.profilecapture;

public final class ProfileCaptureDimens {
  public static final int firstDimen = 0x7f07010a;

  public static final int secondDimen = 0x7f0702f3;
}
