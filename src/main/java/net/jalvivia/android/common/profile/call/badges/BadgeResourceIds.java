/*
 * Three literal int constants, primary through tertiary, with no other members.
 */
package net.jalvivia.android.common.profile.call.badges;

public final class BadgeResourceIds {
  public static final int primaryId = 2131427530;
  public static final int secondaryId = 2131427681;
  public static final int tertiaryId = 2131429885;
}
