/*
 * Three literal int constants, primary through tertiary, with no other members.
 */
package net.jalvivia.android.common.member.location;

public final class LocationResourceIds {
  public static final int primaryId = 2131952177;
  public static final int secondaryId = 2131952179;
  public static final int tertiaryId = 2131952181;
}
