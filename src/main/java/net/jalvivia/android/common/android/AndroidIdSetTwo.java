/*
 * Groups three literal int constants, primary through tertiary, with no other members.
 */
package net.jalvivia.android.common.android;

public final class AndroidIdSetTwo {
  public static final int primaryId = 2131165449;
  public static final int secondaryId = 2131165870;
  public static final int tertiaryId = 2131165916;
}
