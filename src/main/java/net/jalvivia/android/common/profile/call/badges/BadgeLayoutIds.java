/*
 * Holds one literal int constant, primaryId, and nothing else.
 */
package net.jalvivia.android.common.profile.call.badges;

public final class BadgeLayoutIds {
  public static final int primaryId = 2131624585;
}
