/*
 * Holds one literal int constant, primaryId, and nothing else.
 */
package net.jalvivia.android.common.profile.call.badges;

public final class BadgeStringIds {
  public static final int primaryId = 2131951805;
}
