/*
 * Groups three literal int constants, primary through tertiary, with no other members.
 */
package net.jalvivia.android.common.android;

public final class AndroidIdSetOne {
  public static final int primaryId = 2131099694;
  public static final int secondaryId = 2131099934;
  public static final int tertiaryId = 2131099945;
}
