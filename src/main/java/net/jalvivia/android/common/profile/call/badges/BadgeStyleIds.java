/*
 * Holds one literal int constant, primaryId, and nothing else.
 */
package net.jalvivia.android.common.profile.call.badges;

public final class BadgeStyleIds {
  public static final int primaryId = 2132017968;
}
