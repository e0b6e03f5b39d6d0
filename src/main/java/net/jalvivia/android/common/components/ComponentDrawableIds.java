package net.jalvivia.android.common.components;

/**
 * Two literal int constants, primaryId and secondaryId, with no other members.
 */
public final class ComponentDrawableIds {
  public static final int primaryId = 2131231013;
  public static final int secondaryId = 2131231015;
}
